/*
 * Drives DataValidator and InputValidator over EditTexts in a live activity with the library's
 * validators and decorators. Each validator checks one field's text and tells the decorator passed
 * to validate how to mark that field; the form classes hold field and rule pairs and check them
 * all, in series, or again on every text change. Outcomes are read back from text colours, enabled
 * state, backgrounds and compound drawables.
 */
package com.torbevel.avm.validation;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.*;

import com.torbevel.avm.validation.decorator.*;
import com.torbevel.avm.validation.validator.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

/** DataValidator and InputValidator with the library's validators, decorators and messages. */
@RunWith(RobolectricTestRunner.class)
public class ValidationTest {

    /**
     * Text colours handed to FontColorDecorator for valid and invalid fields, as ARGB ints
     * compared with getCurrentTextColor.
     */
    static final int OK = 0xff000000, BAD = 0xffff0000;
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    EditText field(String text) {
        EditText field = new EditText(activity);
        field.setText(text);
        return field;
    }

    @Test
    public void formIsCheckedAndShowsTheLibrarysMessages() {
        EditText name = field("Brian 0"), age = field("3x"), pass = field("secret1"), repeat = field("secret2");
        DataValidator form = new DataValidator(new FontColorDecorator(OK, BAD));
        List<TextView> invalid = new ArrayList<>();
        // The listener receives each invalid field, in the order the fields were added.
        form.setOnInvalidListener(invalid::add);
        WordSpaceValidator nameRule = new WordSpaceValidator();
        form.addValidate(name, nameRule);
        form.addValidate(age, new NumericValidator());
        form.addValidate(pass, new PasswordValidator(repeat));

        // All three rules fail here ("Brian 0" contains a digit, "3x" a letter, and the passwords
        // differ), and validateAll checks every field rather than stopping at the first failure.
        assertFalse(form.validateAll());
        assertEquals(List.of(name, age, pass), invalid);
        // PasswordValidator also marks the repeat field, which it holds but which was never added
        // to the form itself.
        assertEquals(BAD, repeat.getCurrentTextColor());
        assertEquals("Invalid input", nameRule.getInvalidTitle());
        assertEquals("Only letters, hyphens and one space are allowed.", nameRule.getInvalidMessage());

        name.setText("Brian O-Driscoll");
        age.setText("35");
        repeat.setText("secret1");
        // Once all three texts are corrected, the form passes and the repeat field gets the valid
        // colour back.
        assertTrue(form.validateAll());
        assertEquals(OK, repeat.getCurrentTextColor());
    }

    @Test
    public void eachValidatorsRuleAndDefaultMessage() {
        // Each row holds a validator, a text it accepts, a text it rejects and its expected
        // default message; for example two spaces in "1 2 3" break the one-space rule, "Same"
        // differs from "same" only in case, and a lone space passes EmptyValidator.
        Object[][] cases = {
                {new NumericValidator(), "123", "12.3", "Only digits are allowed."},
                {new NumericSpaceValidator(), "123 456", "1 2 3", "Only digits, with at most one space, are allowed."},
                {new WordValidator(), "Jean-Luc", "R2", "Only letters and hyphens are allowed."},
                {new WordNumericValidator(), "ab_12", "ab 12", "Only letters, digits and underscores are allowed."},
                {new WordNumericSpaceValidator(), "ab 12", "a b c", "Only letters, digits, underscores and one space are allowed."},
                {new LatinWordValidator(), "Leinster", "Éire", "Only Latin letters (A–Z) are allowed."},
                {new EmptyValidator(), " ", "", "This field cannot be empty."},
                {new CountValidator(4), "1234", "12345", "Enter exactly 4 characters."},
                {new CountMoreValidator(3), "abcd", "ab", "Enter at least 3 characters."},
                {new CompareValidator(field("same")), "same", "Same", "The values do not match."},
                {new PasswordValidator(field("abc12"), 5), "abc12", "abc21", "The passwords must match and be at least 5 characters long."},
        };
        // EnableDecorator marks a field by enabling or disabling it, which the loop reads back
        // with isEnabled.
        EnableDecorator enable = new EnableDecorator();
        for (Object[] c : cases) {
            Validator rule = (Validator) c[0];
            EditText good = field((String) c[1]), bad = field((String) c[2]);
            assertTrue(c[1].toString(), rule.validate(enable, good));
            assertTrue(good.isEnabled());
            assertFalse(c[2].toString(), rule.validate(enable, bad));
            assertFalse(bad.isEnabled());
            assertEquals(c[3], rule.getInvalidMessage());
        }
        // Matching five-character passwords still fail with the one-argument constructor, so its
        // default rule is stricter than the explicit 5 above.
        assertFalse(new PasswordValidator(field("abc12")).validate(enable, field("abc12")));
    }

    @Test
    public void seriesStopsAtTheFirstFailureAndInspectionFollowsTyping() {
        // "x1" fails WordValidator, and "2x" would also fail NumericValidator.
        EditText first = field("x1"), second = field("2x");
        DrawableDecorator drawable = new DrawableDecorator();
        drawable.setInvalidDrawable(android.R.drawable.ic_delete, 0, 0, 0);
        ComboDecorator both = new ComboDecorator();
        both.addDecorator(new BackgroundDecorator(android.R.color.white, android.R.color.black));
        both.addDecorator(drawable);
        InputValidator input = new InputValidator(both);
        input.addValidate(first, new WordValidator());
        input.addValidate(second, new NumericValidator());

        assertFalse(input.validateSeries());
        // The invalid first field gets the second colour given to BackgroundDecorator and a left
        // compound drawable from the DrawableDecorator.
        assertEquals(0xff000000, ((ColorDrawable) first.getBackground()).getColor());
        assertNotNull(first.getCompoundDrawables()[0]);
        // The second field ends with the valid colour even though its text is invalid, so the
        // series never marked it invalid after the first failure.
        assertEquals(0xffffffff, ((ColorDrawable) second.getBackground()).getColor());

        List<Boolean> states = new ArrayList<>();
        input.setValidListener(new InputValidator.ValidListener() {
            @Override public void allFieldsValid() { states.add(true); }
            @Override public void fieldsInvalid() { states.add(false); }
        });
        // After startInspect every text change rechecks the fields: "x" leaves "2x" invalid
        // (false), then "2" makes both valid (true).
        input.startInspect();
        first.setText("x");
        second.setText("2");
        assertEquals(List.of(false, true), states);
        // Becoming valid also clears the left compound drawable that the invalid state set.
        assertNull(first.getCompoundDrawables()[0]);
        assertTrue(input.checkValidation());
    }
}
