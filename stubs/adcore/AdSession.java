// Stand-in for the AdMob internal banner session: no ad is served, so there is nothing to destroy, pause or resume.
package adcore;

public final class AdSession {
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
