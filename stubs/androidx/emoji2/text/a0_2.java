// Stand-in for emoji2 TypefaceEmojiRasterizer (called members only).
package androidx.emoji2.text;

import app.database.ZoomControl;

import flatbuffer.FlatTable;
import flatbuffer.MetadataTable;

public final class a0_2 {
    public final ZoomControl repo;
    public final int index;

    public a0_2(ZoomControl repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata item of this entry. */
    public FlatTable c() {
        return ((MetadataTable) repo.holder).item(index);
    }

    /** The number of codepoints (vector in field slot 16). */
    public int b() {
        FlatTable item = c();
        int vector = item.vector(16);
        return vector == 0 ? 0 : item.buffer.getInt(vector);
    }

    /** The codepoint at position i. */
    public int d(int i) {
        FlatTable item = c();
        return item.buffer.getInt(item.vector(16) + 4 + i * 4);
    }
}
