// Stand-in for the AdMob BaseAdView: a plain view that serves no ad.
package ads;

import android.content.Context;
import android.widget.FrameLayout;

import adcore.AdController;

public class AdWrapper extends FrameLayout {
    public final AdController controller = new AdController();

    public AdWrapper(Context context) {
        super(context);
    }
}
