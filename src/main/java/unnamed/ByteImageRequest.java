/*
 * An ImageRequest built from a Fresco builder that also keeps the URL, cache key and byte array
 * passed in, stored as given.
 */
package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class ByteImageRequest extends ImageRequest {
    private String url;
    private byte[] imageData;
    private String cacheKey;

    public ByteImageRequest(ImageRequestBuilder builder, String url, String cacheKey, byte[] data) {
        super(builder);
        this.url = url;
        this.cacheKey = cacheKey;
        this.imageData = data;
    }

}
