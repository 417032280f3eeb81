/*
 * Represents polynomials over a GaloisField as coefficient arrays ordered from the highest degree
 * down to the constant term. It implements addition, scaling, multiplication and evaluation with
 * the field's table-based multiply, and with XOR for addition. The constructor strips leading
 * zeros, so a nonzero polynomial's first coefficient is nonzero and zero is exactly {0}; isZero
 * and the degree arithmetic rely on that. Operations build new instances, though some shortcuts
 * return an operand or the field's shared zero.
 */
package galois;

public final class GaloisPolynomial {

    public final int[] coefficients;
    public final GaloisField field;

    /**
     * An empty array is rejected. When there is no leading zero the caller's array is kept as is,
     * not copied, so later writes to it change this polynomial.
     */
    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        if (coefficientsLength > 1 && coefficients[0] == 0) {

            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            // All-zero input collapses to the single-coefficient zero, so {0, 0, 0} becomes {0}.
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            this.coefficients = coefficients;
        }
    }

    public GaloisPolynomial addOrSubtract(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        // Aligns the arrays at the constant term: {1, 2, 3} plus {5, 6} copies the leading 1, then
        // XORs 2 with 5 and 3 with 6, giving {1, 7, 5}.
        int[] smallerCoefficients = this.coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;

        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }

        // Equal leading terms cancel to zero, and the constructor then trims the resulting leading
        // zeros.
        return new GaloisPolynomial(field, sumDiff);
    }

    /**
     * Returns the polynomial's value at a. At zero only the constant term is needed, and at one
     * every power is 1, so the sum is the XOR of all coefficients; other points use Horner's rule
     * from the highest coefficient down.
     */
    public int evaluateAt(int a) {
        if (a == 0) {

            return getCoefficient(0);
        }
        int[] coefficients = this.coefficients;
        if (a == 1) {

            int result = 0;
            for (int coefficient : coefficients) {
                result ^= coefficient;
            }
            return result;
        }
        int result = coefficients[0];
        int size = coefficients.length;

        for (int i = 1; i < size; i++) {
            result = field.multiply(a, result) ^ coefficients[i];
        }
        return result;
    }

    public int getCoefficient(int degree) {

        // Degree counts back from the end of the array; a degree at or above the array length
        // throws ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public boolean isZero() {
        // Holds only because the constructor removes leading zeros.
        return coefficients[0] == 0;
    }

    public GaloisPolynomial scale(int scalar) {
        GaloisField field = this.field;
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] coefficients = this.coefficients;
        int size = coefficients.length;
        int[] product = new int[size];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial multiply(GaloisPolynomial other) {
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return field.zero;
        }
        int[] aCoefficients = this.coefficients;
        int aLength = aCoefficients.length;
        int[] bCoefficients = other.coefficients;
        int bLength = bCoefficients.length;
        // The product's degree is the sum of both degrees, and each partial product is XORed into
        // place because field addition is XOR.
        int[] product = new int[aLength + bLength - 1];
        GaloisField field = this.field;
        for (int i = 0; i < aLength; i++) {
            int aCoeff = aCoefficients[i];
            for (int j = 0; j < bLength; j++) {
                product[i + j] ^= field.multiply(aCoeff, bCoefficients[j]);
            }
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        GaloisField field = this.field;
        if (coefficient == 0) {
            return field.zero;
        }
        int[] coefficients = this.coefficients;
        int size = coefficients.length;
        // Multiplying by coefficient times x^degree shifts the terms up and leaves degree zeros at
        // the low end: {3, 1} times x^2 with coefficient 1 gives {3, 1, 0, 0}.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    @Override
    public String toString() {
        if (isZero()) {
            return "0";
        }
        // Writes terms from the highest degree down and shows nonzero coefficients as powers of a
        // taken from the log table; in the 16-element field {1, 0, 2} prints as x^2 + a, since a
        // leading 1 is omitted and 2 is a^1.
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(degree == coefficients.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                if (degree == 0 || coefficient != 1) {
                    // The logarithm of zero is undefined
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
