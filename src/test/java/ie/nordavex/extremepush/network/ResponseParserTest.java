/*
 * Feeds ResponseParser texts that a push server should not send. An event-hit answer that is
 * empty, HTML, not an object, or without pushMessages parses to null, and a message without
 * payLoadMap gets an empty map. An events answer of any such kind still gives an object, but its
 * pushmessageList is null.
 */
package ie.nordavex.extremepush.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ie.nordavex.extremepush.api.model.EventHitResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parser's answers for texts the push server should not send. */
@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void hitAnswerWithoutMessageListIsNoneAndMessageWithoutPayloadHasAnEmptyOne() {
        // The text itself is the assertion message, so a failure names the input.
        for (String text : new String[] {"", "<html>Bad gateway</html>", "[1]", "{\"success\":false}"}) {
            assertNull(text, ResponseParser.parseEventHitResponse(text));
        }
        EventHitResponse response = ResponseParser.parseEventHitResponse(
                "{\"pushMessages\":[{\"pushActionId\":\"a\",\"alert\":\"Hi\"}]}");
        assertEquals("Hi", response.getPushMessages().get(0).alert);
        assertTrue(response.getPushMessages().get(0).payLoadMap.isEmpty());
    }

    @Test
    public void eventAnswerThatIsNotOneGivesNoList() {
        for (String text : new String[] {"", "<html>Bad gateway</html>", "{\"pushmessageList\":3}"}) {
            assertNull(text, ResponseParser.parseEvent(text).pushmessageList);
        }
    }
}
