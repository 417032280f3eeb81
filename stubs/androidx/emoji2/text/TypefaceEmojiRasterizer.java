// Stand-in for emoji2 TypefaceEmojiRasterizer (called members only).
package androidx.emoji2.text;

import app.database.ZoomControl;

import flatbuffer.FlatTable;
import flatbuffer.MetadataTable;

public final class TypefaceEmojiRasterizer {
    public final ZoomControl repo;
    public final int index;

    public TypefaceEmojiRasterizer(ZoomControl repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata item of this entry. */
    public FlatTable getMetadataItem() {
        return ((MetadataTable) repo.holder).item(index);
    }

    /** The number of codepoints (vector in field slot 16). */
    public int getCodepointsLength() {
        FlatTable item = getMetadataItem();
        int vector = item.vector(16);
        return vector == 0 ? 0 : item.buffer.getInt(vector);
    }

    /** The codepoint at position i. */
    public int getCodepointAt(int i) {
        FlatTable item = getMetadataItem();
        return item.buffer.getInt(item.vector(16) + 4 + i * 4);
    }
}
