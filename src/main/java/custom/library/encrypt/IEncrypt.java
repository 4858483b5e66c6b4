/*
 * Contract for turning a string into its encrypted string form.
 */
package custom.library.encrypt;

public interface IEncrypt {
    String encrypt(String data);
}
