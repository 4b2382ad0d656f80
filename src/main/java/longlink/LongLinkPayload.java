/*
 * One named byte payload in the list that sendBatch hands to the native layer.
 */
package longlink;

public class LongLinkPayload {

    public String name;
    public byte[] data;

}
