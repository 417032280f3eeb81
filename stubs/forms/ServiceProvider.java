// Stand-in for the UMP internal provider of the web-view bridge.
package forms;

import adcore.AdConfig;

public interface ServiceProvider {
    AdConfig c();
}
