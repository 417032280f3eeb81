/*
 * Builds exponent and logarithm tables for a binary Galois field from a primitive polynomial and
 * uses them to multiply and invert field elements, whose addition is plain XOR. Each instance also
 * owns the zero and one polynomials that GaloisPolynomial returns in its shortcut cases, and the
 * static constants are shared field instances.
 */
package galois;

public final class GaloisField {
    public static final GaloisField FIELD_4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField FIELD_1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField FIELD_64 = new GaloisField(67, 64, 1); // x^6 + x + 1
    public static final GaloisField FIELD_16 = new GaloisField(0x13, 16, 1); // x^4 + x + 1
    public static final GaloisField FIELD_256_BASE_ZERO = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2
                                                                                          // + 1
    public static final GaloisField FIELD_256 = new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField FIELD_DEFAULT = FIELD_256;
    public static final GaloisField FIELD_SMALL = FIELD_64;

    public final int[] expTable;
    public final int[] logTable;
    public final GaloisPolynomial zero;
    public final GaloisPolynomial one;
    public final int size;
    public final int primitivePoly;
    public final int generatorBase;

    public GaloisField(int primitivePoly, int size, int generatorBase) {
        this.primitivePoly = primitivePoly;
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];

        // Build the exponent and logarithm tables
        int x = 1;
        // Repeated doubling with reduction: in the 16-element field with 0x13, 8 doubles to 16,
        // which XOR with 0x13 and masking reduces to 3, so expTable[4] is 3.
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2;
            if (x >= size) {
                x ^= primitivePoly;
                x &= size - 1;
            }
        }
        // Stops at size - 2, so each of the size - 1 nonzero elements gets one logarithm in
        // 0..size-2; logTable[0] stays 0 and carries no meaning for zero.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new GaloisPolynomial(this, new int[]{0});
        one = new GaloisPolynomial(this, new int[]{1});
    }

    public GaloisPolynomial monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return zero;
        } else {
            int[] coefficients = new int[degree + 1];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // a^(size-1) is 1, so the inverse of a^k is a^(size-1-k); zero has no inverse.
        return expTable[size - logTable[a] - 1];
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents add modulo size - 1: in the 16-element field, 2 times 8 is a^1 times a^3,
        // giving expTable[4], which is 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];

    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitivePoly) + ',' + size + ')';
    }
}
