package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/** Image loader: i.a(context) or i.b(activity), then c(url), then g(view) loads the URL into the view (Glide). */
public final class VV {
    public static final VV i = new VV();

    public Manager a(Context context) {
        return new Manager(Glide.with(context));
    }

    public Manager b(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    public static final class Manager {
        private final RequestManager requests;

        Manager(RequestManager requests) {
            this.requests = requests;
        }

        public Load c(String url) {
            return new Load(requests.load(url));
        }
    }

    public static final class Load {
        private final RequestBuilder<Drawable> request;

        Load(RequestBuilder<Drawable> request) {
            this.request = request;
        }

        public void g(ImageView view) {
            request.into(view);
        }
    }
}
