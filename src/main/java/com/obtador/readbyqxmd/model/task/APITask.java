package com.obtador.readbyqxmd.model.task;

import android.content.Context;
import android.os.Bundle;

import com.obtador.readbyqxmd.managers.NetworkManager;
import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.QxError;
import com.obtador.readbyqxmd.model.api.parser.APIParser;
import com.obtador.readbyqxmd.model.api.request.APICompoundRequest;
import com.obtador.readbyqxmd.model.api.request.APIRequest;
import com.obtador.readbyqxmd.model.api.response.APIResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One DataManager job, run by TaskManager: each request is built by its prepare block, sent to
 * the API server, read into an APIResponse and handed to its process block (on TaskManager's
 * worker thread); then the completion block turns the outcome into the Bundle the listeners get
 * (on the main thread). A prepare block that returns null skips its request. The task stops at
 * the first request that fails.
 */
public class APITask {

    public interface OnPrepareRequestBlock {
        APIRequest prepareRequest();
    }

    public interface OnProcessResponseBlock {
        APIResponse processResponse(APIResponse response, boolean success, List<QxError> errors);
    }

    public interface OnCompletionBlock {
        Bundle onCompletion(APIResponse response, boolean success, List<QxError> errors);
    }

    public interface MultiRequestOnCompletionBlock {
        Bundle onCompletion(List<APIResponse> responses, boolean success, List<QxError> errors);
    }

    private final List<OnPrepareRequestBlock> prepareRequestBlocks;
    private final List<OnProcessResponseBlock> processResponseBlocks;
    private final OnCompletionBlock completionBlock;
    private final MultiRequestOnCompletionBlock multiRequestCompletionBlock;
    private final String taskId;
    private final boolean useCurrentAuthKey;
    private final String authKey;
    private final Context context;

    private final List<APIResponse> responses = new ArrayList<>();
    private final List<QxError> errors = new ArrayList<>();
    private boolean successful = true;
    private Exception exception;
    private Bundle result;

    /**
     * Sends the requests with the auth key of the user logged in when the task runs.
     */
    public APITask(OnPrepareRequestBlock prepareRequestBlock, OnProcessResponseBlock processResponseBlock,
                   OnCompletionBlock completionBlock, String taskId, Context context) {
        this(Collections.singletonList(prepareRequestBlock), Collections.singletonList(processResponseBlock),
                completionBlock, null, taskId, true, null, context);
    }

    /**
     * Sends the requests with the given auth key, or with none when it is null.
     */
    public APITask(OnPrepareRequestBlock prepareRequestBlock, OnProcessResponseBlock processResponseBlock,
                   OnCompletionBlock completionBlock, String taskId, String authKey, Context context) {
        this(Collections.singletonList(prepareRequestBlock), Collections.singletonList(processResponseBlock),
                completionBlock, null, taskId, false, authKey, context);
    }

    /**
     * Several requests in order, each paired with the process block at the same index.
     */
    public APITask(List<OnPrepareRequestBlock> prepareRequestBlocks, List<OnProcessResponseBlock> processResponseBlocks,
                   MultiRequestOnCompletionBlock completionBlock, String taskId, Context context) {
        this(prepareRequestBlocks, processResponseBlocks, null, completionBlock, taskId, true, null, context);
    }

    private APITask(List<OnPrepareRequestBlock> prepareRequestBlocks, List<OnProcessResponseBlock> processResponseBlocks,
                    OnCompletionBlock completionBlock, MultiRequestOnCompletionBlock multiRequestCompletionBlock,
                    String taskId, boolean useCurrentAuthKey, String authKey, Context context) {
        this.prepareRequestBlocks = prepareRequestBlocks;
        this.processResponseBlocks = processResponseBlocks;
        this.completionBlock = completionBlock;
        this.multiRequestCompletionBlock = multiRequestCompletionBlock;
        this.taskId = taskId;
        this.useCurrentAuthKey = useCurrentAuthKey;
        this.authKey = authKey;
        this.context = context;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * The Bundle the completion block returned, once the task has completed.
     */
    public Bundle getResult() {
        return result;
    }

    public List<QxError> getErrors() {
        return errors;
    }

    /**
     * Sends the requests and runs the process blocks. Called by TaskManager off the main thread.
     */
    public void execute() {
        String key = useCurrentAuthKey ? currentAuthKey() : authKey;
        for (int i = 0; i < prepareRequestBlocks.size(); i++) {
            try {
                APIRequest request = prepareRequestBlocks.get(i).prepareRequest();
                if (request == null) {
                    responses.add(null);
                    continue;
                }
                APIResponse response = send(request, key);
                boolean ok = response != null && response.success();
                if (response != null) {
                    errors.addAll(response.getErrors());
                }
                OnProcessResponseBlock processBlock = i < processResponseBlocks.size() ? processResponseBlocks.get(i) : null;
                if (processBlock != null) {
                    response = processBlock.processResponse(response, ok, errors);
                    // errors a process block adds to the response (e.g. a JSON:API document
                    // it could not read) fail the task too
                    if (ok && response != null && !response.success()) {
                        ok = false;
                        errors.addAll(response.errors);
                    }
                }
                responses.add(response);
                if (!ok) {
                    successful = false;
                    break;
                }
            } catch (RuntimeException e) {
                exception = e;
                successful = false;
                errors.add(new QxError(QxError.ErrorType.NOT_SET, 0, e.toString()));
                break;
            }
        }
    }

    /**
     * Runs the completion block. Called by TaskManager on the main thread after execute.
     */
    public Bundle complete() {
        if (multiRequestCompletionBlock != null) {
            result = multiRequestCompletionBlock.onCompletion(responses, successful, errors);
        } else if (completionBlock != null) {
            APIResponse last = responses.isEmpty() ? null : responses.get(responses.size() - 1);
            result = completionBlock.onCompletion(last, successful, errors);
        }
        return result;
    }

    private static String currentAuthKey() {
        UserManager userManager = UserManager.getInstance();
        return userManager == null ? null : userManager.getAuthKey();
    }

    /**
     * Sends one request, or each request of a compound one in order, stopping at the first that
     * fails. A server that cannot be reached gives a response with status 0 and a NETWORK error.
     */
    private APIResponse send(APIRequest request, String key) {
        if (request instanceof APICompoundRequest) {
            APIResponse last = new APIResponse();
            last.httpStatusCode = 200;
            for (APIRequest part : ((APICompoundRequest) request).getRequests()) {
                last = send(part, key);
                if (!last.success()) {
                    break;
                }
            }
            return last;
        }

        APIResponse failed = new APIResponse();
        String url = request.getUrl();
        if (url == null) {
            failed.errors.add(new QxError(QxError.ErrorType.NETWORK, 0, "No API server is configured"));
            return failed;
        }

        FormBody.Builder body = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> parameter : request.getParameters().entrySet()) {
            body.add(parameter.getKey(), parameter.getValue());
        }
        if (key != null && request.getParameter("auth_key") == null) {
            body.add("auth_key", key);
        }
        Request httpRequest = new Request.Builder().url(url).post(body.build()).build();

        try (Response httpResponse = NetworkManager.getInstance().getHttpClient().newCall(httpRequest).execute()) {
            ResponseBody responseBody = httpResponse.body();
            String text = responseBody == null ? "" : responseBody.string();
            APIResponse response;
            if (request.isJsonResponse() || !text.trim().startsWith("<")) {
                response = new APIResponse();
                response.httpStatusCode = httpResponse.code();
            } else {
                response = APIParser.parse(httpResponse.code(),
                        new java.io.ByteArrayInputStream(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            }
            response.responseString = text;
            return response;
        } catch (IOException e) {
            exception = e;
            failed.errors.add(new QxError(QxError.ErrorType.NETWORK, 0, e.getMessage()));
            return failed;
        } catch (org.xmlpull.v1.XmlPullParserException | java.text.ParseException e) {
            exception = e;
            failed.errors.add(new QxError(QxError.ErrorType.PARSE, 0, e.getMessage()));
            return failed;
        }
    }
}
