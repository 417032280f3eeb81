// Stand-in for a merged builder (int selector): kind 8 CameraX Preview.Builder, kind 7 CameraSelector.Builder.
package app.compat.internal;

import java.util.LinkedHashSet;

import config.UseCaseConfig;

public final class SelectorBuilder {
    public final int kind;
    public final LinkedHashSet filters = new LinkedHashSet();

    public SelectorBuilder(int kind) {
        this.kind = kind;
    }

    // kind 8
    public UseCaseConfig buildConfig() {
        return new UseCaseConfig();
    }

    // kind 7; 1 is LENS_FACING_BACK.
    public void addLensFacing(int lensFacing) {
        filters.add(lensFacing);
    }
}
