/*
 * Robolectric tests for three helpers. The first is a click dispatcher whose mode picks the
 * action: dialog button, toolbar collapse or calendar selector toggle. The second is an
 * action-mode callback wrapper that notifies in order and fades the action bar view out. The third
 * is a locale helper that copies a new locale list into an output configuration only when the list
 * differs from the old one. Each test builds its objects by hand and sets fields directly instead
 * of using a real dialog, toolbar or decor.
 */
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

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ExpandedActionViewMenuPresenter;

import com.google.android.material.datepicker.MaterialCalendar;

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
        AlertController popup = new AlertController(new DialogInterface() {
            public void cancel() {
            }

            public void dismiss() {
                calls.add("dismiss");
            }
        });
        popup.mButtonPositive = new Button(RuntimeEnvironment.getApplication());
        popup.mButtonNegative = new Button(RuntimeEnvironment.getApplication());
        // Each message carries a Runnable that records its name. The positive one must never run,
        // because clicking the negative button must pick negativeMessage.
        popup.positiveMessage = Message.obtain(popup.mHandler, () -> calls.add("positive"));
        popup.negativeMessage = Message.obtain(popup.mHandler, () -> calls.add("negative"));
        // Mode 0 with the negative button. The looper is idled next because the chosen message and
        // the dismissal run as handler work; the expected order is negative, then dismiss.
        new ClickDispatcher(0, popup).onClick(popup.mButtonNegative);
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = new Toolbar();
        // With no expanded presenter, this click must not throw and must add nothing to calls.
        new ClickDispatcher(1, toolbar).onClick(null);
        toolbar.mExpandedMenuPresenter = new ExpandedActionViewMenuPresenter();
        toolbar.mExpandedMenuPresenter.mCurrentExpandedItem = new androidx.appcompat.view.menu.MenuItemImpl() {
            @Override
            public boolean collapseActionView() {
                return calls.add("collapse");
            }
        };
        // With a presenter holding an expanded item, mode 1 collapses that item's action view,
        // adding collapse after the dialog's two entries.
        new ClickDispatcher(1, toolbar).onClick(null);
        assertEquals(Arrays.asList("negative", "dismiss", "collapse"), calls);

        MaterialCalendar calendar = new MaterialCalendar();
        // Mode 2 swaps selector values 2 and 1 and leaves others as they are, as the checks show:
        // 2 gives 1, 1 gives 2, and 0 stays 0.
        calendar.calendarSelector = 2;
        ClickDispatcher toggle = new ClickDispatcher(2, calendar);
        toggle.onClick(null);
        assertEquals(1, calendar.calendarSelector);
        toggle.onClick(null);
        assertEquals(2, calendar.calendarSelector);
        calendar.calendarSelector = 0;
        toggle.onClick(null);
        assertEquals(0, calendar.calendarSelector);
    }

    @Test
    public void endingAnActionModeTellsTheCallbackThenHostAndFadesTheBarOut() {
        // The activity hosts mSubDecor as its content so that the action mode view is attached and
        // its fade can run on the main looper.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppCompatDelegateImpl owner = new AppCompatDelegateImpl();
        owner.mSubDecor = new FrameLayout(activity);
        owner.mActionModeView = new View(activity);
        owner.mSubDecor.addView(owner.mActionModeView);
        activity.setContentView(owner.mSubDecor);
        // An empty subclass that serves only as an identity to compare with owner.mActionMode.
        ActionMode mode = new ActionMode() {
        };
        owner.mActionMode = mode;
        List<String> calls = new ArrayList<>();
        // The host callback only records its turn; the assertion expects it after the wrapped
        // callback.
        owner.mAppCompatCallback = () -> calls.add("host");
        new ActionModeCallbackWrapper(owner, new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode m, MenuBuilder menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode m) {
                // Records whether owner still holds the mode while the wrapped callback runs, so
                // true proves the field is cleared only afterwards.
                calls.add("callback " + (owner.mActionMode == m));
            }

            public boolean onPrepareActionMode(ActionMode m, MenuBuilder menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                return false;
            }
        }).onDestroyActionMode(mode);
        assertEquals(Arrays.asList("callback true", "host"), calls);
        assertNull(owner.mActionMode);
        // One second of looper time lets the fade finish; afterwards the view is fully transparent
        // and GONE, and the animator reference is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, owner.mActionModeView.getAlpha(), 0f);
        assertEquals(View.GONE, owner.mActionModeView.getVisibility());
        assertNull(owner.mFadeAnim);
    }

    @Test
    public void outConfigTakesTheNewLocalesOnlyWhenTheyDiffer() {
        // old and now start with the same en-US list, now's copied from old, while out holds a
        // different list, de-DE.
        Configuration old = new Configuration();
        Configuration now = new Configuration();
        Configuration out = new Configuration();
        LocaleUtils.setConfigLocales(old, androidx.core.os.LocaleListCompat.forLanguageTags("en-US"));
        LocaleUtils.setConfigLocales(now, LocaleUtils.getLocaleList(old));
        out.setLocales(LocaleList.forLanguageTags("de-DE"));
        // Equal old and new lists leave out untouched, so it keeps de-DE.
        LocaleUtils.applyLocaleChange(old, now, out);
        assertEquals("de-DE", out.getLocales().toLanguageTags());

        // now changes to fr-FR,en-US, so the call copies the list into out and its first locale,
        // fr-FR, also becomes out.locale.
        now.setLocales(LocaleList.forLanguageTags("fr-FR,en-US"));
        LocaleUtils.applyLocaleChange(old, now, out);
        assertEquals("fr-FR,en-US", out.getLocales().toLanguageTags());
        assertEquals(Locale.FRANCE, out.locale);
    }
}
