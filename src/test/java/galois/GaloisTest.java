/*
 * Checks the GF(256) tables and arithmetic and the GF(16) polynomial operations against the field
 * laws.
 */
package galois;

import static org.junit.Assert.*;

import org.junit.Test;

public class GaloisTest {
    @Test
    public void multiplyAndInverseFollowTheTables() {
        GaloisField field = GaloisField.FIELD_256;
        // With 0x12D, alpha^8 = x^5 + x^3 + x^2 + 1.
        assertEquals(0x2D, field.expTable[8]);
        // alpha^4 times alpha^4 is alpha^8.
        assertEquals(0x2D, field.multiply(field.expTable[4], field.expTable[4]));
        // Exponents wrap at 255: 200 + 100 gives 45.
        assertEquals(field.expTable[45], field.multiply(field.expTable[200], field.expTable[100]));
        assertEquals(0, field.multiply(0, 7));
        // Starts at 1 because zero has no inverse.
        for (int a = 1; a < field.size; a++) {
            assertEquals(1, field.multiply(a, field.inverse(a)));
        }
    }

    @Test
    public void polynomialProductEvaluatesToTheProductOfValues() {
        GaloisField field = GaloisField.FIELD_16;
        // Coefficients run from the highest power down, so this is 0x^2 + 3x + 1, shown as 3x + 1.
        GaloisPolynomial p = new GaloisPolynomial(field, new int[]{0, 3, 1});
        GaloisPolynomial q = new GaloisPolynomial(field, new int[]{5, 0, 7});
        GaloisPolynomial product = p.multiply(q);
        for (int x = 0; x < field.size; x++) {
            assertEquals(field.multiply(p.evaluateAt(x), q.evaluateAt(x)), product.evaluateAt(x));
        }
        // Addition and subtraction are the same operation in this field, so adding q twice gives p
        // back.
        assertArrayEquals(p.coefficients, p.addOrSubtract(q).addOrSubtract(q).coefficients);
        assertArrayEquals(p.multiply(field.monomial(2, 6)).coefficients, p.multiplyByMonomial(2, 6).coefficients);
        // A degree-0 monomial is a constant, so multiplying by it equals scaling.
        assertArrayEquals(p.multiply(field.monomial(0, 6)).coefficients, p.scale(6).coefficients);
        // 3 = alpha^4 in GF(16) with x^4 + x + 1.
        assertEquals("a^4x + 1", p.toString());
    }
}
