// Stand-in for emoji2 MetadataRepo.Node (called members only).
package androidx.emoji2.text;

import android.util.SparseArray;

public final class x_2 {
    public final SparseArray<x_2> children;
    public a0_2 data;

    public x_2(int size) {
        children = new SparseArray<>(size);
    }

    /** Puts entry under the path of its codepoints start..end. */
    public void a(a0_2 entry, int start, int end) {
        int codepoint = entry.d(start);
        x_2 node = children.get(codepoint);
        if (node == null) {
            node = new x_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(entry, start + 1, end);
        } else {
            node.data = entry;
        }
    }
}
