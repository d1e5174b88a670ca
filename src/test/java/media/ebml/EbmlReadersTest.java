package media.ebml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The EBML readers on a Matroska header: an id, a size, a value, and the readers' error returns. */
@RunWith(RobolectricTestRunner.class)
public class EbmlReadersTest {
    @Test
    public void readsIdSizeAndValueThenReportsTooLongBadAndEndOfInput() throws Exception {
        byte[] bytes = {0x1A, 0x45, (byte) 0xDF, (byte) 0xA3, (byte) 0x82, 0x01, 0x02, 0x40, 0x00};
        ByteArrayDataSource source = new ByteArrayDataSource(bytes);
        source.open(new DataSpec(Uri.EMPTY));
        DefaultExtractorInput input = new DefaultExtractorInput(source, 0, bytes.length);
        ElementReader reader = new ElementReader();

        assertEquals(0x1A45DFA3L, reader.varintReader.readVarint(input, false, false, 4));
        assertEquals(2, reader.varintReader.readVarint(input, false, true, 8));
        assertEquals(258, reader.readUnsignedInt(input, 2));
        // 0x40 starts a two-byte varint, longer than the one allowed.
        assertEquals(-2, reader.varintReader.readVarint(input, false, true, 1));
        assertThrows(IllegalStateException.class, () -> reader.varintReader.readVarint(input, false, true, 8));
        assertEquals(-1, reader.varintReader.readVarint(input, true, true, 8));
    }
}
