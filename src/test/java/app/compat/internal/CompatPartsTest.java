package app.compat.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f3_2;

import com.google.android.material.datepicker.l_2;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompatPartsTest {
    @Test
    public void clickDispatcherActsOnItsTargetByMode() {
        List<String> calls = new ArrayList<>();
        j_2 popup = new j_2(new DialogInterface() {
            public void cancel() {
            }

            public void dismiss() {
                calls.add("dismiss");
            }
        });
        popup.f = new Button(RuntimeEnvironment.getApplication());
        popup.g = new Button(RuntimeEnvironment.getApplication());
        popup.positiveMessage = Message.obtain(popup.w, () -> calls.add("positive"));
        popup.negativeMessage = Message.obtain(popup.w, () -> calls.add("negative"));
        new ClickDispatcher(0, popup).onClick(popup.g);
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = new Toolbar();
        new ClickDispatcher(1, toolbar).onClick(null);
        toolbar.B0 = new f3_2();
        toolbar.B0.O = new h.q_2() {
            @Override
            public boolean collapseActionView() {
                return calls.add("collapse");
            }
        };
        new ClickDispatcher(1, toolbar).onClick(null);
        assertEquals(Arrays.asList("negative", "dismiss", "collapse"), calls);

        l_2 calendar = new l_2();
        calendar.L0 = 2;
        ClickDispatcher toggle = new ClickDispatcher(2, calendar);
        toggle.onClick(null);
        assertEquals(1, calendar.L0);
        toggle.onClick(null);
        assertEquals(2, calendar.L0);
        calendar.L0 = 0;
        toggle.onClick(null);
        assertEquals(0, calendar.L0);
    }

    @Test
    public void endingAnActionModeTellsTheCallbackThenHostAndFadesTheBarOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        l0_2 owner = new l0_2();
        owner.n0 = new FrameLayout(activity);
        owner.i0 = new View(activity);
        owner.n0.addView(owner.i0);
        activity.setContentView(owner.n0);
        g.c_2 mode = new g.c_2() {
        };
        owner.h0 = mode;
        List<String> calls = new ArrayList<>();
        owner.a0 = () -> calls.add("host");
        new ActionModeCallbackWrapper(owner, new g.b_2() {
            public boolean a(g.c_2 m, h.o_2 menu) {
                return false;
            }

            public void b(g.c_2 m) {
                calls.add("callback " + (owner.h0 == m));
            }

            public boolean c(g.c_2 m, h.o_2 menu) {
                return false;
            }

            public boolean d(g.c_2 m, MenuItem item) {
                return false;
            }
        }).b(mode);
        assertEquals(Arrays.asList("callback true", "host"), calls);
        assertNull(owner.h0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, owner.i0.getAlpha(), 0f);
        assertEquals(View.GONE, owner.i0.getVisibility());
        assertNull(owner.l0);
    }

    @Test
    public void outConfigTakesTheNewLocalesOnlyWhenTheyDiffer() {
        Configuration old = new Configuration();
        Configuration now = new Configuration();
        Configuration out = new Configuration();
        LocaleUtils.setConfigLocales(old, c1.i_2.b("en-US"));
        LocaleUtils.setConfigLocales(now, LocaleUtils.getLocaleList(old));
        out.setLocales(LocaleList.forLanguageTags("de-DE"));
        LocaleUtils.applyLocaleChange(old, now, out);
        assertEquals("de-DE", out.getLocales().toLanguageTags());

        now.setLocales(LocaleList.forLanguageTags("fr-FR,en-US"));
        LocaleUtils.applyLocaleChange(old, now, out);
        assertEquals("fr-FR,en-US", out.getLocales().toLanguageTags());
        assertEquals(Locale.FRANCE, out.locale);
    }
}
