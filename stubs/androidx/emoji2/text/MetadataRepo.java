// Stand-in for emoji2 MetadataRepo, for its Node (called members only).
package androidx.emoji2.text;

import android.util.SparseArray;

public final class MetadataRepo {

    public static final class Node {
        public final SparseArray<Node> children;
        public TypefaceEmojiRasterizer data;

        public Node(int size) {
            children = new SparseArray<>(size);
        }

        /** Puts entry under the path of its codepoints start..end. */
        public void put(TypefaceEmojiRasterizer entry, int start, int end) {
            int codepoint = entry.getCodepointAt(start);
            Node node = children.get(codepoint);
            if (node == null) {
                node = new Node(1);
                children.put(codepoint, node);
            }
            if (end > start) {
                node.put(entry, start + 1, end);
            } else {
                node.data = entry;
            }
        }
    }
}
