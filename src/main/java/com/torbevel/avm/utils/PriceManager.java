/*
 * Formats prices as text with a currency symbol, a chosen grouping separator and exactly two
 * decimals. The public overloads pass a CurrencyCode or an ISO code string down to
 * getPriceFormat(String, double, char), which builds a DecimalFormat. doubleToPrice is a separate
 * package-level formatter that takes the symbol as a character and uses fixed separators.
 */
package com.torbevel.avm.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PriceManager {

    public static String getPriceFormat(CurrencyCode currencyCode, double price) {
        // The default grouping separator is a space.
        return getPriceFormat(currencyCode, price, ' ');
    }

    public static String getPriceFormat(CurrencyCode currencyCode, double price, char separator) {
        return getPriceFormat(currencyCode.currencyCode, price, separator);
    }

    public static String getPriceFormat(String currencyCode, double price, char separator) {
        DecimalFormat fmt = new DecimalFormat();
        DecimalFormatSymbols fmts = new DecimalFormatSymbols();

        fmts.setGroupingSeparator(separator);
        fmt.setGroupingSize(3);
        fmt.setGroupingUsed(true);
        fmt.setDecimalFormatSymbols(fmts);
        // Currency.getInstance throws IllegalArgumentException for a string that is not an ISO
        // 4217 code, so unknown codes fail before any formatting.
        fmt.setCurrency(Currency.getInstance(currencyCode));
        // USD and EUR get the symbol for the default locale, and other codes get the
        // English-locale symbol. With separator ' ', 1234567.5 becomes the symbol, a space, 1 234
        // 567, then 50 after the default locale's decimal separator.
        if (CurrencyCode.contains(currencyCode)) {
            fmt.applyPattern((fmt.getCurrency().getSymbol() + " ##,###.00"));
        } else {
            fmt.applyPattern(fmt.getCurrency().getSymbol(Locale.ENGLISH)+ " ##,###.00");
        }
        return fmt.format(price);
    }

    static String doubleToPrice(double dbl, char currency) {
        final Locale locale;
        // Only this character selects the French locale, and any other selects an English one.
        // Both get '.' grouping and ',' decimals below, so 1234.5 formats as the character
        // followed by 1.234,50.
        if (currency == 0x20ac) {
            locale = new Locale("fr", "FR");
        } else {
            locale = new Locale("en", "EN");
        }

        final DecimalFormatSymbols sym = new DecimalFormatSymbols(locale);
        sym.setGroupingSeparator('.');
        sym.setDecimalSeparator(',');
        final DecimalFormat decimalFormat;

        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        decimalFormat.applyPattern(currency + "##,###.00");
        decimalFormat.setDecimalFormatSymbols(sym);

        return decimalFormat.format(dbl);
    }

    public enum CurrencyCode {
        USD("USD"),
        EUR("EUR");

        private String currencyCode;

        private CurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public static CurrencyCode getCode(String currencyCode) {
            // Any string other than "USD", including null, maps to EUR.
            return (USD.currencyCode.equals(currencyCode)) ? USD : EUR;
        }

        public static boolean contains(String currencyCode) {
            for (CurrencyCode code : CurrencyCode.values()) {
                if (code.currencyCode.equals(currencyCode)) {
                    return true;
                }
            }

            return false;
        }

    }

}
