// Stand-in for the AdMob AdView (banner): a plain view that serves no ad.
package ads;

import android.content.Context;

public final class AdView extends AdWrapper {
    public AdView(Context context) {
        super(context);
    }
}
