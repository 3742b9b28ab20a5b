// Stand-in for the host messenger app's RequestDelegate: receives a request's answer or error.
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(TLObject response, TLRPC.TL_error error);
}
