/*
 * Checks doubleToPrice's leading symbol, dot thousands and two-decimal comma output, where
 * 1234567.891 gives ",89".
 */
package com.torbevel.avm.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices written with the symbol before, dots between thousands and a decimal comma. */
public class PriceManagerTest {

    @Test
    public void doubleToPriceGroupsThousandsWithDotsAndKeepsTwoDecimals() {
        assertEquals("\u20ac1.234,50", PriceManager.doubleToPrice(1234.5, '\u20ac'));
        assertEquals("$1.234.567,89", PriceManager.doubleToPrice(1234567.891, '$'));
    }
}
