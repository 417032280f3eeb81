// Stand-in for the AdMob internal banner manager (called members only).
package adcore;

public final class AdController {
    public AdSession session = new AdSession();
}
