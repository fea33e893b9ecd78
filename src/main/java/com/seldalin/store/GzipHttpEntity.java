/*
 * Wraps an HTTP entity with a gzip-compressed body so that readers receive the decompressed
 * stream.
 */
package com.seldalin.store;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

final class GzipHttpEntity extends HttpEntityWrapper {

	public GzipHttpEntity(HttpEntity entity) {
		super(entity);
	}
	
	@Override
	public final InputStream getContent()
            throws IOException {
        return new GZIPInputStream(wrappedEntity.getContent());
    }

    @Override
    public final long getContentLength() {
        // -1 means the length is unknown, since the decompressed size differs from the wrapped
        // length.
        return -1;
    }

}
