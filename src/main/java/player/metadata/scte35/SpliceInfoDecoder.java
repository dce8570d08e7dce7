package player.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import m3.d_2;
import m3.f_2;

import x4.b0_2;
import x4.c0_2;
import x4.k0_2;

/**
 * Decodes one SCTE-35 splice section per buffer into Metadata holding at most one command.
 */
public final class SpliceInfoDecoder extends f_2 {

    /**
     * Command type codes as read from the 8-bit SpliceCommandType field.
     */
    public static final int COMMAND_NULL = 0;
    public static final int COMMAND_SCHEDULE = 4;
    public static final int COMMAND_INSERT = 5;
    public static final int COMMAND_TIME_SIGNAL = 6;
    public static final int COMMAND_PRIVATE = 255;

    public final c0_2 sectionData;
    public final b0_2 bitArray;

    public k0_2 timestampAdjuster;

    /**
     * Creates a new SCTE-35 decoder.
     */
    public SpliceInfoDecoder() {
        sectionData = new c0_2();
        bitArray = new b0_2();
    }

    @SuppressWarnings("ByteBufferBackingArray")
    @Override
    public Metadata b(d_2 inputBuffer, ByteBuffer buffer) {
        if (timestampAdjuster == null
                || inputBuffer.m != timestampAdjuster.e()) {
            // Recreate the adjuster whenever the buffer's subsample offset changes.
            timestampAdjuster = new k0_2(inputBuffer.f);
            timestampAdjuster.a(inputBuffer.f - inputBuffer.m);
        }
        // array() requires an array-backed buffer; the section is read from index 0 up to limit().
        byte[] data = buffer.array();
        int size = buffer.limit();
        sectionData.Q(data, size);
        bitArray.p(data, size);
        bitArray.s(39); // TableID, SectionSyntaxIndicator, etc.
        // Top bit shifted by 32 joined with the next 32 bits, e.g. 1 then 0 gives 4294967296.
        long sectionLength =
                (((long) bitArray.h(1)) << 32) | bitArray.h(32);
        bitArray.s(20); // ..., PrivateIndicator, SAPType, etc.
        int commandLength = bitArray.h(12); // SpliceCommandLength
        int commandType = bitArray.h(8);

        SpliceCommand command = null;
        // The header read above is 39+33+20+12+8 = 112 bits, which is these 14 bytes, so command
        // parsers start at the command body.
        sectionData.T(14); // ..., SpliceCommandType
        // An unknown command type leaves command null and yields empty Metadata, not an error.
        switch (commandType) {
            case COMMAND_NULL:
                command = new SpliceNullCommand();
                break;
            case COMMAND_SCHEDULE:
                command = SpliceScheduleCommand.d(sectionData);
                break;
            case COMMAND_INSERT:
                command = SpliceInsertCommand.d(sectionData,
                        sectionLength, timestampAdjuster);
                break;
            case COMMAND_TIME_SIGNAL:
                command = TimeSignalCommand.d(sectionData,
                        sectionLength, timestampAdjuster);
                break;
            case COMMAND_PRIVATE:
                command = PrivateCommand.d(sectionData,
                        commandLength, sectionLength);
                break;
            default:
                break;
        }

        return command == null ? new Metadata() : new Metadata(command);
    }

}
