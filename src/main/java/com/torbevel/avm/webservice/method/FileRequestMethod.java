/*
 * Builds a multipart POST that uploads one file part plus one UTF-8 text part for each name-value
 * parameter. The HttpPost is built on the first getHttpUriRequest call and cached. setUrl discards
 * it so the next call rebuilds it against the new url, and abort acts only on a post that already
 * exists. SendingFile bundles the form field name, file and MIME type for the upload part.
 */
package com.torbevel.avm.webservice.method;

import com.google.common.base.Joiner;
import com.torbevel.avm.webservice.MimeType;
import com.torbevel.avm.webservice.exceptions.GenerateException;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.protocol.HTTP;

public class FileRequestMethod implements RequestMethod {

    /** The url. */
    private String url;

    /** The parameters. */
    private final List<NameValuePair> parameters;

    /** The sending file. */
    private final FileRequestMethod.SendingFile sendingFile;

    /** The http post. */
    private HttpPost httpPost;

    /**
     * Instantiates a new file request method.
     *
     * @param url the url
     * @param parameters the parameters
     * @param sendingFile the file to send
     */
    public FileRequestMethod(String url, List<NameValuePair> parameters, FileRequestMethod.SendingFile sendingFile) {
        this.url = url;
        this.parameters = parameters;
        this.sendingFile = sendingFile;
    }

    @Override
    public String getStringRequest() {
        // Reports only whether the file currently exists, as true or false, not its path or
        // contents. Parameters are joined with commas using each pair's toString.
        return String.format("Url: %s\n%s\nSending file: %s", url, Joiner.on(",").join(parameters.iterator()),
                String.valueOf(sendingFile.getFile().exists()));
    }

    @Override
    public HttpUriRequest getHttpUriRequest() throws GenerateException {
        try {
            if (httpPost == null) {
                httpPost = new HttpPost(url);

                MultipartEntity multipartEntity = new MultipartEntity();

                // The file part is added first, under the SendingFile's field name, before the
                // parameter parts, which follow in list order.
                multipartEntity.addPart(sendingFile.parameterName, sendingFile.getFileBody());

                for (NameValuePair parameter : parameters) {
                    // Each parameter becomes its own text part, explicitly encoded as UTF-8.
                    multipartEntity.addPart(parameter.getName(), new StringBody(parameter.getValue(), Charset.forName(HTTP.UTF_8)));
                }

                httpPost.setEntity(multipartEntity);
            }
            return httpPost;
        } catch (Exception e) {
            // Any failure while building the post or its parts is rethrown wrapped in
            // GenerateException.
            throw new GenerateException(e);
        }
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
        this.httpPost = null;
    }

    @Override
    public void abort() {
        if (httpPost != null) {
            httpPost.abort();
        }
    }

    /**
     * Holds the upload's form field name, file and MIME type. It has no setters, so these values
     * are fixed at construction.
     */
    public static class SendingFile {
        private String parameterName;

        private File file;

        private MimeType mimeType;

        public SendingFile(String parameterName, File file, MimeType mimeType) {
            this.parameterName = parameterName;
            this.file = file;
            this.mimeType = mimeType;
        }

        public String getParameterName() {
            return parameterName;
        }

        public File getFile() {
            return file;
        }

        public MimeType getMimeType() {
            return mimeType;
        }

        public FileBody getFileBody() {
            // Creates a new FileBody on each call, using the MIME type's string as its content
            // type.
            return new FileBody(file, mimeType.getType());
        }
    }
}
