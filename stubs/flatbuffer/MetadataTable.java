// Stand-in for the emoji2 flatbuffer MetadataList (called members only).
package flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class MetadataTable extends FlatTable {
    /** The root table of the buffer. */
    public MetadataTable(ByteBuffer buffer) {
        super(buffer.order(ByteOrder.LITTLE_ENDIAN), buffer.getInt(buffer.position()) + buffer.position());
    }

    /** The entry at index of the item list (field slot 6). */
    public FlatTable item(int index) {
        int element = vector(6) + 4 + index * 4;
        return new FlatTable(buffer, element + buffer.getInt(element));
    }
}
