/*
 * Carries a reply body next to one flag the caller sets; isSecure and isSignatureValid read the
 * same field, so they always agree. The stream is only held here, never read or closed.
 */
package response;

import java.io.InputStream;

/**
 * A reply body and whether its X-PAYMO-RESPONSE-SIGNATURE matched.
 */
public final class SignedResponse {

    private InputStream stream;
    private boolean signatureValid;

    public final InputStream getStream() {
        return stream;
    }

    public final void setStream(InputStream stream) {
        this.stream = stream;
    }

    public final boolean isSignatureValid() {
        return signatureValid;
    }

    public final void setSignatureValid(boolean signatureValid) {
        this.signatureValid = signatureValid;
    }

    public final boolean isSecure() {
        return signatureValid;
    }
}
