// Stand-in for the host messenger app's TLObject: the base of every request and answer.
package org.telegram.tgnet;

public class TLObject {
}
