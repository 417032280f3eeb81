// Stand-in for FlatBuffers Table (called members only).
package flatbuffer;

import java.nio.ByteBuffer;

public class FlatTable {
    public int position;
    public ByteBuffer buffer;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    public int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Position of the length of the vector in the given field, or 0 when the field is absent. */
    public int vector(int vtableOffset) {
        int offset = fieldOffset(vtableOffset);
        if (offset == 0) {
            return 0;
        }
        int field = position + offset;
        return field + buffer.getInt(field);
    }
}
