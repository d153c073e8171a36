/*
 * Runs the library's request methods, parsers, controllers and exception checker end to end
 * against a local stub server whose /avm/ route computes each reply from the request. start wraps
 * a Capture handler around a task, gives the controller's WebService an executor that only queues
 * work, waits until the progress dialog fragment is visible and then runs the queued work on a new
 * thread; run also waits until the handler reports an outcome. Results, errors and cancellation
 * land in Capture's fields, and the failure test also reads the alert dialog shown for each error.
 */
package com.torbevel.avm.webservice.controller;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.*;

import club.stub.StubServer;
import club.stub.StubServer.*;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torbevel.avm.base.AVMApplication;
import com.torbevel.avm.core.BaseException;
import com.torbevel.avm.dialog.ProgressDialogFragment;
import com.torbevel.avm.webservice.*;
import com.torbevel.avm.webservice.checker.*;
import com.torbevel.avm.webservice.exceptions.*;
import com.torbevel.avm.webservice.handler.SimpleControllerHandler;
import com.torbevel.avm.webservice.json.*;
import com.torbevel.avm.webservice.json.method.JsonRequestMethod;
import com.torbevel.avm.webservice.json.model.request.Request;
import com.torbevel.avm.webservice.json.model.response.Response;
import com.torbevel.avm.webservice.json.model.response.ResponseWrap;
import com.torbevel.avm.webservice.method.*;
import com.torbevel.avm.webservice.simple.StringParser;
import com.torbevel.avm.webservice.xml.*;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.simpleframework.xml.*;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.regex.*;

/** The library's web services against the stub server's /avm/ route. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    /**
     * The part after the route selects the reply kind in answer, such as "json", "get" or "file".
     */
    static final String URL = "http://127.0.0.1:8765/avm/";

    /**
     * Serialized by JsonGenerator as the "request" object that answer reads the name from.
     */
    public static class Greet extends Request {
        String name;
        Greet(String name) { this.name = name; }
    }

    /**
     * Filled from the reply's "greeting" and "device" fields next to the "result" object.
     */
    public static class Greeting extends Response {
        String greeting;
        String device;
    }

    /**
     * Written by XmlGenerator and read by XmlParser as a reply element holding one text element.
     */
    @Root(name = "reply")
    public static class Answer {
        @Element String text;
    }

    /** The stub's /avm/ answers, computed from what was sent. */
    static Reply answer(Call call) {
        // substring(5) drops the five characters of "/avm/", so "/avm/json" gives "json"; the
        // form-decoded body is used by the form and xml branches, and the JSON branches parse the
        // raw body.
        String kind = call.path.substring(5), body = URLDecoder.decode(call.body, StandardCharsets.UTF_8);
        if (kind.equals("json") || kind.equals("bare") || kind.equals("slow")) {
            // Holds the slow reply for 1.5 s, long enough for the cancel test to close the
            // controller while the request is in flight.
            if (kind.equals("slow")) LockSupport.parkNanos(1500000000L);
            JsonObject request = com.google.gson.JsonParser.parseString(call.body).getAsJsonObject().getAsJsonObject("request");
            String name = request.get("name").getAsString();
            // An empty name yields two exception messages, "Full" yields one, and any other name a
            // successful result.
            JsonObject answer = com.google.gson.JsonParser.parseString("{\"result\":" + (name.isEmpty()
                    ? "{\"succeeded\":false,\"exceptions\":[{\"message\":\"Name missing\"},{\"message\":\"Try again\"}]}}"
                    : name.equals("Full") ? "{\"succeeded\":false,\"exceptions\":[{\"message\":\"Stand sold at 100%\"}]}}"
                    : "{\"succeeded\":true}}")).getAsJsonObject();
            answer.addProperty("greeting", "Hello " + name);
            // The request's udid is echoed back as device, which the first test compares with the
            // application's device id.
            answer.add("device", request.get("udid"));
            // "bare" returns the object at top level, and the other kinds wrap it under "response"
            // to match ResponseWrap.
            return Reply.json(kind.equals("bare") ? answer.toString() : "{\"response\":" + answer + "}");
        }
        // substring(5) drops "name=" from the query, so "name=Cy" answers "Hello Cy".
        if (kind.equals("get")) return text("Hello " + call.query.substring(5));
        if (kind.equals("form")) return text("Hello " + body.substring(5));
        // The whole request is replaced with a reply document holding "Hello " followed by the
        // sent text.
        if (kind.equals("xml")) return text(body.replaceAll("(?s).*<text>(.*)</text>.*", "<reply><text>Hello $1</text></reply>"));
        if (kind.equals("file")) {
            List<String> parts = new ArrayList<>();
            // The body is split on "--" plus the boundary taken from the Content-Type header; the
            // split on ";" drops anything written after the boundary.
            for (String part : call.body.split("--" + call.headers.getFirst("Content-Type").split("boundary=")[1].split(";")[0])) {
                Matcher m = Pattern.compile("name=\"(\\w+)\"(; filename=\"([^\"]+)\"\r\nContent-Type: ([^\r]+))?").matcher(part);
                // Each part becomes name(filename type)=content for a file or name=content for a
                // field, the content being everything after the blank line, trimmed.
                if (m.find()) parts.add(m.group(1) + (m.group(2) == null ? "" : "(" + m.group(3) + " " + m.group(4) + ")")
                        + "=" + part.substring(part.indexOf("\r\n\r\n") + 4).trim());
            }
            return text(String.join(",", parts));
        }
        // "empty" answers with no body and any other kind, such as "down", with an HTML page.
        return text(kind.equals("empty") ? "" : "<html>Service down</html>");
    }

    static Reply text(String s) {
        return new Reply(200, "text/plain", s.getBytes());
    }

    /** A caller's handler. */
    static class Capture extends SimpleControllerHandler<Object, Void> {
        Object result;
        BaseException error;
        boolean cancelled, done;

        Capture(FragmentActivity activity) {
            super(activity, activity.getSupportFragmentManager());
        }

        @Override protected void onPostExecute(Object r) { result = r; done = true; }
        @Override public void onError(BaseException e) { super.onError(e); error = e; done = true; }
        @Override protected void onCancelled() { cancelled = true; done = true; }
    }

    StubServer server;
    FragmentActivity activity;
    AndroidBaseController android = new AndroidBaseController() { };
    DefaultBaseController plain = new DefaultBaseController() { };
    /**
     * A single checker instance is shared by every JSON call in the class.
     */
    DefaultExceptionChecker<Greeting> checker = new DefaultExceptionChecker<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.route("/avm/", WebServiceTest::answer);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 10 s of wall time, advancing the main looper 10 ms and sleeping 10 ms each
     * round so both looper work and the worker thread move forward.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advancing the clock lets the frames run that attach a shown dialog's window.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    <R> Capture start(BaseController controller, RequestMethod method, Parser<R> parser, ExceptionChecker<R> checker) {
        Capture capture = new Capture(activity);
        // The identity check picks the WebService that belongs to the controller passed in.
        WebService webService = controller == android ? android.webService : plain.webService;
        List<Runnable> work = new ArrayList<>();
        // The executor only collects the runnable, so nothing runs until the dialog check below
        // has passed.
        webService.setExecutor(work::add);
        controller.addNewTask(webService.executeAsync(method, parser, capture, new WebServiceHandler<R, Object, Void>(checker) {
            @Override protected Object doInBackground(R response) { return response; }
        }));
        // The work starts once the progress dialog is on screen, as it is on a device.
        waitUntil(() -> {
            Fragment progress = activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName());
            return progress != null && progress.isVisible();
        });
        // The first queued runnable is the task executeAsync handed over, and it runs off the main
        // thread like a real background request.
        new Thread(work.get(0)).start();
        return capture;
    }

    <R> Capture run(BaseController controller, RequestMethod method, Parser<R> parser, ExceptionChecker<R> checker) {
        Capture capture = start(controller, method, parser, checker);
        waitUntil(() -> capture.done);
        return capture;
    }

    static JsonRequestMethod json(String kind, String name) {
        return new JsonRequestMethod(URL + kind, new JsonGenerator(new Greet(name)));
    }

    static JsonParser<Greeting> wrapped() {
        return new JsonParser<>(new TypeToken<ResponseWrap<Greeting>>() { });
    }

    static List<NameValuePair> form(String name, String value) {
        return List.of(new BasicNameValuePair(name, value));
    }

    @Test
    public void servicesAnswerThroughBothManagers() throws Exception {
        // The reply comes under "response", so the parser reads it through ResponseWrap.
        Greeting wrapped = (Greeting) run(android, json("json", "Ann"), wrapped(), checker).result;
        assertEquals("Hello Ann", wrapped.greeting);
        assertEquals(AVMApplication.getInstance().getDeviceID(), wrapped.device);
        // The bare reply has no wrapper, so a JsonParser built from the class alone reads it.
        Greeting bare = (Greeting) run(plain, json("bare", "Bob"), new JsonParser<>(Greeting.class), checker).result;
        assertEquals("Hello Bob", bare.greeting);

        // The stub sends no newline, so the trailing "\n" in the result comes from the library's
        // reading of the body.
        assertEquals("Hello Cy\n", run(android, new GetRequestMethod(URL + "get?name=Cy"), new StringParser(), null).result);
        // The non-ASCII name survives form encoding, because the stub decodes the body as UTF-8.
        assertEquals("Hello Dara Ó\n", run(plain, new PostRequestMethod(URL + "form", form("name", "Dara Ó")), new StringParser(), null).result);

        File file = File.createTempFile("crest", ".png");
        Files.write(file.toPath(), "PNGDATA".getBytes());
        FileRequestMethod upload = new FileRequestMethod(URL + "file", form("caption", "Eve"),
                new FileRequestMethod.SendingFile("photo", file, MimeType.json));
        // The file part is listed first with its name, file name and the content type from
        // MimeType.json, then the form field.
        assertEquals("photo(" + file.getName() + " application/json)=PNGDATA,caption=Eve\n", run(android, upload, new StringParser(), null).result);

        Answer hello = new Answer();
        hello.text = "Fay";
        String xml = new XmlGenerator<>(hello).generate();
        // The generated XML travels as the form field "xml", and the stub's reply is parsed back
        // into an Answer.
        Answer answer = (Answer) run(plain, new PostRequestMethod(URL + "xml", form("xml", xml)), new XmlParser<>(Answer.class), null).result;
        assertEquals("Hello Fay", answer.text);
    }

    @Test
    public void failuresBecomeTheLibrarysExceptionsShownInAnAlert() {
        String failed = "The operation failed (error %d). Please try again later.";
        // Each row holds a reply kind, a name, the expected exception class, the alert title and
        // the alert message; the listed messages join with ", " when a result carries several.
        Object[][] cases = {
                {"empty", "x", ResponseException.class, "Sorry", String.format(failed, 405)},
                {"down", "x", ParsingException.class, "Sorry", String.format(failed, 406)},
                {"json", "", WebServiceException.class, "Sorry", "Name missing, Try again"},
                {"json", "Full", WebServiceException.class, "Sorry", "Stand sold at 100%"},
                {"offline", "Gus", ConnectionException.class, "Attention", "No internet connection. Please try again."},
        };
        for (Object[] c : cases) {
            if (c[0].equals("offline")) {
                // With no active network the request fails with ConnectionException, and the alert
                // carries the "Attention" title.
                shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            Capture capture = run(android, json((String) c[0], (String) c[1]), wrapped(), checker);
            assertEquals(c[2], capture.error.getClass());
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(c[3], shadowOf(alert).getTitle().toString());
            assertEquals(c[4], shadowOf(alert).getMessage().toString());
            // Whatever the failure, the progress dialog fragment is gone by the time the outcome
            // is reported.
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getName()));
        }
        // A result that lists no exceptions keeps the default text.
        assertEquals(String.format(failed, 408), new WebServiceException(
                new ArrayList<com.torbevel.avm.webservice.json.model.response.Exception>()).getUserMessage());
    }

    @Test
    public void closingTheControllerCancelsTheTask() {
        Capture capture = start(android, json("slow", "Hal"), wrapped(), checker);
        // Waiting until the stub has received the request means the controller is closed while the
        // reply is still being held.
        waitUntil(() -> server.calls("/avm/slow").size() == 1);
        // Closing the controller cancels the task added through addNewTask, so the handler reports
        // onCancelled and no result.
        android.close();
        waitUntil(() -> capture.done);
        assertTrue(capture.cancelled);
        assertNull(capture.result);
    }
}
