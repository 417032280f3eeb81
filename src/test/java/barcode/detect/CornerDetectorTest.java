/*
 * Checks CornerDetector on a bit matrix that holds one filled square, and that it fails when the
 * shape reaches the matrix edge.
 */
package barcode.detect;

import static org.junit.Assert.*;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

public class CornerDetectorTest {
    @Test
    public void findsTheCornersOfASquareInAWhiteMargin() throws NotFoundException {
        BitMatrix matrix = new BitMatrix(100, 100);
        // Fills x 30–69 and y 35–74; moving each outermost pixel one step inwards gives 31 and 68
        // across and 36 and 73 down.
        matrix.setRegion(30, 35, 40, 40);
        ResultPoint[] corners = new CornerDetector(matrix).findCorners();
        // Top-left, bottom-left, top-right, bottom-right, each moved one pixel inwards.
        float[][] expected = {{31, 36}, {31, 73}, {68, 36}, {68, 73}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], corners[i].getX(), 0f);
            assertEquals(expected[i][1], corners[i].getY(), 0f);
        }
    }

    @Test
    public void throwsWhenTheSquareTouchesAnEdge() {
        BitMatrix matrix = new BitMatrix(100, 100);
        // Rows 0–69 start at the top edge, leaving no white margin above the shape, so no corners
        // are found.
        matrix.setRegion(30, 0, 40, 70);
        assertThrows(NotFoundException.class, () -> new CornerDetector(matrix).findCorners());
    }
}
