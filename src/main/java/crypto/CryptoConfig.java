package crypto;

public class CryptoConfig {

    public static String secretKey;

    /**
     * The Initialization Vector (IV) for CBC (Cipher Block Chaining) mode.
     */
    public static final String DES_IV = "cbc!#@IV";

    public static final String DESEDE_TRANSFORM = "DESede/CBC/PKCS5Padding";

    public static final String RSA_TRANSFORM = "RSA/ECB/PKCS1Padding";

}
