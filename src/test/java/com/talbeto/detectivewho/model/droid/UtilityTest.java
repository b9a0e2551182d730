/*
 * Checks that Utility.getNumero draws each value from a up to b, with b excluded, and returns a
 * when b is not above a.
 */
package com.talbeto.detectivewho.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilityTest {

    @Test
    public void getNumeroDrawsFromAUpToBExcludedAndGivesAWhenBIsNotAbove() {
        boolean[] visti = new boolean[3];
        for (int i = 0; i < 2000; i++) {
            int numero = Utility.getNumero(4, 7);
            assertTrue(numero >= 4 && numero < 7);
            visti[numero - 4] = true;
        }
        // Two thousand draws must hit each of 4, 5 and 6 at least once.
        assertTrue(visti[0] && visti[1] && visti[2]);
        assertEquals(1, Utility.getNumero(1, 1));
        // With b at or below a, the result is a, even when b is smaller.
        assertEquals(5, Utility.getNumero(5, 2));
    }
}
