/*
 * Unit-checks SitePages.formatNumber, which puts the last three digits in one group and splits the
 * digits before them into pairs.
 */
package com.feen.hub;

import static org.junit.Assert.assertEquals;

import app.ui.SitePages;

import org.junit.Test;

public class SitePagesTest {

    @Test
    public void formatNumberGroupsTheLastThreeDigitsThenPairs() {
        assertEquals("600", SitePages.formatNumber(600));
        assertEquals("6,000", SitePages.formatNumber(6000));
        assertEquals("60,000", SitePages.formatNumber(60000));
        // 100000 splits as 1, 00 and 000, giving "1,00,000" instead of "100,000".
        assertEquals("1,00,000", SitePages.formatNumber(100000));
        assertEquals("12,34,56,789", SitePages.formatNumber(123456789));
    }
}
