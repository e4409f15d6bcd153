/*
 * Checks Arith's string-based rounding, division and subtraction at values where double arithmetic
 * gives the wrong digits.
 */
package com.belvavia.hnsy.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The money rules the cart, confirm and pay screens rest on, at the values where double arithmetic goes wrong. */
public class ArithTest {

    @Test
    public void roundsHalfUpOnTheDecimalText() {
        // As a double, 1.005 lies just below 1.005, so rounding it would give 1.00. Half-up on the
        // decimal text gives 1.01.
        assertEquals("1.01", Arith.round("1.005", 2));
        assertEquals("2763.60", Arith.round("2763.6", 2));
        // 0.955 × 100 is exactly 95.5 as text, which rounds half-up to 96.
        assertEquals("96", Arith.round(Arith.mul("0.955", "100"), 0));
        // Exponent notation is accepted, and the result is written out in full.
        assertEquals("10000000.00", Arith.round("1.0E7", 2));
        // "null" and empty input both round to 0.00.
        assertEquals("0.00", Arith.round("null", 2));
        assertEquals("0.00", Arith.round("", 2));
    }

    @Test
    public void dividesToTheGivenScale() {
        assertEquals("17900.00", Arith.div("17900", "1", 2));
        assertEquals("0.67", Arith.div("2", "3", 2));
        assertEquals("3.33", Arith.div("10", "3", 2));
    }

    @Test
    public void subtractsKeepingTheScale() {
        // The result keeps the larger scale of its operands, so 100.00 minus 85.5 gives 14.50.
        assertEquals("14.50", Arith.sub("100.00", "85.5"));
        // As doubles, 0.3 − 0.1 is not 0.2, but this subtraction gives exactly "0.2".
        assertEquals("0.2", Arith.sub("0.3", "0.1"));
        assertEquals("0.00", Arith.sub("0.00", "0.00"));
    }
}
