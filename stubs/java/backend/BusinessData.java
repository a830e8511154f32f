package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a small file of businesses (stubs/data/businesses.json) into the Model for a person's run:
 * each entry becomes a merchant user with its homepage labels (system label names) and posts.
 */
public class BusinessData {

    static class Entry {
        String mobile;
        String businessName;
        int type = 2;
        int authenticStatus;
        double lat;
        double lng;
        String address = "";
        String contactNumber = "";
        String introduction = "";
        String title = "";
        List<String> labels = new ArrayList<>();
        List<PostEntry> posts = new ArrayList<>();
    }

    static class PostEntry {
        String title = "";
        String content = "";
        /** minutes before the server's start */
        long minutesAgo;
    }

    /** Adds the file's businesses; returns how many. */
    public static int load(Store store, Path file) throws IOException {
        Entry[] entries = new Gson().fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), Entry[].class);
        Model model = store.model;
        synchronized (store) {
            for (Entry e : entries) {
                Model.Merchant m = model.addMerchant(store, e.mobile, e.businessName, e.type, e.lat, e.lng, e.address, e.contactNumber);
                m.introduction = e.introduction;
                m.authenticStatus = e.authenticStatus;
                List<String> labelIds = new ArrayList<>();
                for (String name : e.labels) {
                    for (Model.MerchantLabel l : model.systemLabels()) {
                        if (l.name.equals(name)) {
                            labelIds.add(l.id);
                        }
                    }
                }
                model.setHomepage(store, m.userId, e.title, labelIds.toArray(new String[0]));
                for (PostEntry p : e.posts) {
                    model.addPost(store, m.userId, p.title, p.content, Model.now() - p.minutesAgo * 60000);
                }
            }
        }
        return entries.length;
    }
}
