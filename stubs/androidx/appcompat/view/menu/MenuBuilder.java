// Stand-in for AppCompat MenuBuilder (called members only).
package androidx.appcompat.view.menu;

public class MenuBuilder {
}
