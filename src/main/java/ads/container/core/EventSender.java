/*
 * Sends each given request as an authenticated JSON POST, then, when a listener is present,
 * uploads app events stored in a file. For each request, the configured HOST value is split at its
 * first slash into a domain and a path prefix, and the request's own path is appended after /api3.
 * A response whose rcode is 1 goes to the request's handle method; any other code is only logged,
 * and a failed send skips to the next request. The stored events are read line by line under the
 * registrar's lock and sent through a new EventSender with no listener.
 */
package ads.container.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventSender {
    public final HttpRequest.RequestQueue queue;
    public final ResultCallback listener;
    public final Config config;

    public final Request[] requests;

    /**
     * Requests are sent in the order given; with none, execute goes straight to the event-file
     * step.
     */
    public EventSender(ResultCallback listener, Request... requests) {
        this.queue = new HttpRequest.RequestQueue();
        this.listener = listener;
        this.config = Config.INSTANCE;
        this.requests = requests;
    }

    public void execute() {
        Iterator iterator = null;
        Request[] all = this.requests;
        int count = all.length;

        for(int index = 0; index < count; ++index) {
            Request request = all[index];
            HttpRequest req = new JsonRequest();
            req.setHost(request.host);
            req.setMethod(HttpRequest.HttpMethod.POST);
            // the configured host may carry a path after its first slash
            String domain = this.config.store.getString(Config.Key.HOST.key, null);
            if (domain != null) {
                int slash = domain.indexOf("/");
                if (slash > -1) {
                    // Example: a value "h/p" gives domain "h" here and path "/p" below, while a
                    // plain "h" gives domain "h" and an empty path.
                    domain = domain.substring(0, slash);
                }
            }
            req.setDomain(domain);
            String path = this.config.store.getString(Config.Key.HOST.key, null);
            String message = "";
            if (path != null) {
                int slash = path.indexOf("/");
                if (slash > -1) {
                    path = path.substring(slash);
                } else {
                    path = "";
                }
            }
            // Example: path prefix "/p" and request path "/x" give the URL path "/p/api3/x".
            req.setUrlPath(path + "/api3" + request.path);
            req.setRequiresAuth(true);
            HashMap params = request.params();
            if(params != null) {
                iterator = params.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // An empty key aborts the whole execute with an exception. A null value
                    // removes any parameter already set under that key instead of adding one.
                    if (StringUtils.isNullOrEmpty(key)) {
                        throw new IllegalArgumentException("The name must not be null or empty string.");
                    }
                    if (value == null) {
                        req.params.remove(key);
                        continue;
                    }
                    req.params.put(key, value);
                }
            }

            req.body = request.body();
            req.cachePolicy = Metrics.CachePolicy.DEFAULT;
            req.timeout = request.timeout;
            HttpRequest.HttpResponse response;
            try {
                response = req.send();
            } catch (HttpRequest.HttpException e) {
                // A failed send is dropped without logging, and the loop moves on to the next
                // request.
                continue;
            }
            // Responses with no JSON body are ignored.
            JSONObject json = response.getBody().getJson();
            if(json != null) {
                int code;
                // A missing or null rcode counts as 0, which takes the warning path; msg falls
                // back to the empty string.
                if(json.isNull("rcode")) {
                    code = 0;
                } else {
                    code = json.optInt("rcode", 0);
                }

                if(!json.isNull("msg")) {
                    message = json.optString("msg", "");
                }

                if(code == 1) {
                    request.logger.logAt(Logger.Level.INFO, "Result - code: %d, msg: %s", new Object[]{code, message});
                    request.handle(json);
                } else {
                    request.logger.logAt(Logger.Level.WARN, "Result - code: %d, msg: %s", new Object[]{code, message});
                }
            }
        }

        // The listener must be an AdComponents.ComponentsHolder; any other ResultCallback fails
        // this cast with ClassCastException.
        if(this.listener != null) {
            AdComponents components = ((AdComponents.ComponentsHolder) this.listener).components;
            // On the main thread the event file is not read; the call only logs an error.
            if (components.threadVerifier.isOnMainThread()) {
                components.logger.error("Registering events must be done on a background thread.", null);
            } else {
                AdvertisingIdentifier.Info info = components.advertisingIdentifier.getInfo();
                // Without a device id, no stored events are read or sent.
                if (info.getDeviceId() != null) {
                    AppEventRegistrar registrar = components.appEventRegistrar;
                    boolean handlerReady = true;
                    // The file handler is created once and cached on the registrar, pointing at
                    // AppEventsJsonFile in the storage files directory. With no directory it stays
                    // null, and this step ends after two error logs.
                    if (registrar.fileInputHandler == null) {
                        File filesDirectory = registrar.storage.filesDirectory;
                        if (filesDirectory == null) {
                            registrar.logger.error("No files directory has been set.", null);
                            handlerReady = false;
                        } else {
                            FileInputHandler handler = new FileInputHandler();
                            handler.setFile(new File(filesDirectory, "AppEventsJsonFile"));
                            registrar.fileInputHandler = handler;
                        }
                    }

                    // stays null unless at least one stored event was read
                    JSONArray events = null;
                    if (!handlerReady) {
                        registrar.logger.error("Error creating file input handler.", null);
                    } else {
                        // The whole open, read and close sequence runs while holding
                        // registrar.lock.
                        synchronized (registrar.lock) {
                            FileHandler fileHandler = registrar.fileInputHandler;
                            if (fileHandler.file == null) {
                                throw new IllegalStateException("A file has not been set, yet.");
                            }
                            // A missing file leaves events null, so nothing is sent.
                            if (fileHandler.file.exists()) {
                                if (registrar.fileInputHandler.open()) {
                                    JSONArray array = new JSONArray();
                                    while (true) {
                                        FileInputHandler input = registrar.fileInputHandler;
                                        BufferedReader reader = input.reader;
                                        if (reader == null) {
                                            throw new IllegalStateException("Could not read from the file because no file has been opened yet. Please set the file, then call open() before attempting to read.");
                                        }
                                        String line;
                                        try {
                                            line = reader.readLine();
                                        } catch (IOException e) {
                                            input.logger.error("Error reading line from file.", null);
                                            line = null;
                                        }
                                        // End of file, and an IOException that is logged and
                                        // treated like one, both close the handler. The array is
                                        // kept only if it holds at least one event.
                                        if (line == null) {
                                            registrar.fileInputHandler.close();
                                            if (array.length() > 0) {
                                                events = array;
                                            }
                                            break;
                                        }
                                        JSONObject event = k.b.k.t_2.R(line);
                                        // A line that does not parse makes the registrar reset and
                                        // stops the read with events still null, so events read
                                        // before it are not sent in this call.
                                        if (event == null) {
                                            registrar.reset();
                                            registrar.fileInputHandler.close();
                                            break;
                                        }
                                        array.put(event);
                                        // Each parsed event is also added, as a string, to the
                                        // registrar's pendingEvents.
                                        registrar.pendingEvents.add(event.toString());
                                    }
                                } else {
                                    registrar.logger.error("App Events File could not be opened.", null);
                                }
                            }
                        }
                    }
                    if (events != null) {
                        AppEventsRequest eventsRequest = new AppEventsRequest(info, events);
                        Request[] eventRequests = {eventsRequest};
                        // The nested sender has a null listener, so it sends this batch without
                        // repeating the event-file step.
                        new EventSender(null, eventRequests).execute();
                    }
                }
            }
        }

    }

    public static class Factory {}
}
