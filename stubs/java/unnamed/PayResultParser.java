// Stand-in for the secure-pay plug-in's result parser, whose signature check is a billing service
// and is not rebuilt. Without a signing service no success can be verified here.
package unnamed;

public class PayResultParser {
    private final String result;

    public PayResultParser(String result) {
        this.result = result;
    }

    /**
     * 1 when the result's signature does not verify against the key. A result that claims a
     * completed payment ({9000}) never verifies here; other results carry nothing to verify.
     */
    public int verify(String key) {
        return result.contains("resultStatus={9000}") ? 1 : 0;
    }
}
