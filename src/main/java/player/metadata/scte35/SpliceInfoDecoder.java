/*
 * Decodes an SCTE-35 splice info section from a metadata buffer into a Metadata object holding at
 * most one splice command. The header is read bit by bit through bitArray, while sectionData,
 * reset over the same bytes, is advanced past the header and handed to the command parser chosen
 * by the command type. A TimestampAdjuster is kept across calls and passed to the insert and
 * time-signal parsers.
 */
package player.metadata.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;

import com.google.android.exoplayer2.util.ParsableBitArray;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class SpliceInfoDecoder extends SimpleMetadataDecoder {

    public static final int COMMAND_NULL = 0;
    public static final int COMMAND_SCHEDULE = 4;
    public static final int COMMAND_INSERT = 5;
    public static final int COMMAND_TIME_SIGNAL = 6;
    public static final int COMMAND_PRIVATE = 255;

    public final ParsableByteArray sectionData;
    public final ParsableBitArray bitArray;

    public TimestampAdjuster timestampAdjuster;

    /**
     * Creates a new SCTE-35 decoder.
     */
    public SpliceInfoDecoder() {
        sectionData = new ParsableByteArray();
        bitArray = new ParsableBitArray();
    }

    @SuppressWarnings("ByteBufferBackingArray")
    @Override
    public Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        // Worked case: timeUs 5,000,000 and subsampleOffsetUs 1,000,000 give a first adjustment at
        // 4,000,000, so the adjuster's offset becomes 1,000,000 and matches later buffers with the
        // same subsample offset, which then reuse it.
        if (timestampAdjuster == null
                || inputBuffer.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs()) {
            // Recreate the adjuster whenever the buffer's subsample offset changes.
            timestampAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        // Requires an array-backed buffer; only bytes up to limit are parsed.
        byte[] data = buffer.array();
        int size = buffer.limit();
        sectionData.reset(data, size);
        bitArray.reset(data, size);
        bitArray.skipBits(39); // TableID, SectionSyntaxIndicator, etc.
        // Built from one bit shifted to bit 32, OR'd with the next 32 bits.
        long sectionLength =
                (((long) bitArray.readBits(1)) << 32) | bitArray.readBits(32);
        bitArray.skipBits(20); // ..., PrivateIndicator, SAPType, etc.
        int commandLength = bitArray.readBits(12); // SpliceCommandLength
        int commandType = bitArray.readBits(8);

        SpliceCommand command = null;
        // The header reads consume 39+33+20+12+8 = 112 bits, exactly 14 bytes, so the byte reader
        // now sits on the first command byte.
        sectionData.skipBytes(14); // ..., SpliceCommandType
        switch (commandType) {
            case COMMAND_NULL:
                command = new SpliceNullCommand();
                break;
            case COMMAND_SCHEDULE:
                command = SpliceScheduleCommand.parseFromSection(sectionData);
                break;
            case COMMAND_INSERT:
                command = SpliceInsertCommand.parseFromSection(sectionData,
                        sectionLength, timestampAdjuster);
                break;
            case COMMAND_TIME_SIGNAL:
                command = TimeSignalCommand.parseFromSection(sectionData,
                        sectionLength, timestampAdjuster);
                break;
            case COMMAND_PRIVATE:
                command = PrivateCommand.parseFromSection(sectionData,
                        commandLength, sectionLength);
                break;
            default:
                break;
        }

        // Unknown command types leave command null and yield an empty Metadata rather than an
        // error.
        return command == null ? new Metadata() : new Metadata(command);
    }

}
