/*
 * Builds login data for developer tests from values stored in the current user's Java Preferences
 * under a fixed node: a user name, an encrypted password and, for the no-argument variant, a
 * database name. Both public getLoginData methods read the name and the password through the
 * private helpers and return null unless both are non-empty. The first chooses the server from the
 * stored "db" value, and the second takes the caller's description. The password is kept as Base64
 * text of AES ciphertext and is decrypted in getPassword with a key held in the class.
 */
package TestFramework;

import RestClient.GeneralServerDescription;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import util.EcvLoginData;

public class DeveloperTestLogin
{

    /**
     * One node shared by all methods; a missing entry yields the default passed to get, here
     * always "".
     */
    private static final Preferences pref = Preferences.userRoot().node( "/ipedeveloperdata" );

    /**
     * Returns null when the user, the password or the stored db value is empty, so callers must
     * expect null when nothing has been saved yet.
     */
    public static EcvLoginData getLoginData()
    {
        String user = getUsername();
        char pw[] = getPassword();
        String db = pref.get( "db", "" );
        EcvLoginData data = null;
        if( (user != null) && (!user.equals( "" )) && (pw != null) && (pw.length != 0) && (db != null)
            && (!db.equals( "" )) )
        {
            // String switch compares with equals, so case matters: "approval" or any unknown name
            // such as "Test" falls to the default and gets APPROVAL.
            switch( db )
            {
                case "Approval":
                    data = new EcvLoginData( user, pw, GeneralServerDescription.APPROVAL );
                    break;
                case "Productive":
                    data = new EcvLoginData( user, pw, GeneralServerDescription.PRODUCTIVE );
                    break;
                case "Acceptance":
                    data = new EcvLoginData( user, pw, GeneralServerDescription.ACCEPTANCE );
                    break;
                default:
                    data = new EcvLoginData( user, pw, GeneralServerDescription.APPROVAL );
            }
        }
        return data;
    }

    public static EcvLoginData getLoginData( GeneralServerDescription desc )
    {
        // The assert runs only with -ea enabled; without it the desc != null test below still
        // makes a null desc return null.
        assert desc != null;
        String user = getUsername();
        char pw[] = getPassword();
        EcvLoginData data = null;
        if( (user != null) && (!user.equals( "" )) && (pw != null) && (pw.length != 0) && (desc != null) )
        {
            data = new EcvLoginData( user, pw, desc );
        }
        return data;
    }

    private static String getUsername()
    {
        // Yields "" rather than null when absent, so the callers' emptiness test is the one that
        // matters.
        return pref.get( "username", "" );
    }

    /**
     * Returns null when no "key" entry exists or when decryption fails for any of the five caught
     * reasons; callers then return null login data.
     */
    private static char[] getPassword()
    {
        String pw = pref.get( "key", "" );
        if( (pw != null) && (!pw.equals( "" )) )
        {
            // The byte length must be a valid AES key size (16, 24 or 32), or init throws
            // InvalidKeyException; getBytes uses the platform default charset.
            byte[] key = "PLACEHOLDER-KEY!".getBytes();
            Key aesKey = new SecretKeySpec( key, "AES" );
            try
            {
                // The stored value must have been encrypted with this same key and the ECB/PKCS5
                // mode, or doFinal fails with BadPaddingException.
                Cipher cipher = Cipher.getInstance( "AES/ECB/PKCS5Padding" );
                // Malformed Base64 makes decode throw IllegalArgumentException, which none of the
                // catches below handles, so it reaches the caller.
                byte[] test = Base64.getDecoder().decode( pw.getBytes() );
                cipher.init( Cipher.DECRYPT_MODE, aesKey );
                // The decrypted bytes are turned into text with the platform default charset.
                pw = new String( cipher.doFinal( test ) );
                return pw.toCharArray();
            }
            catch( NoSuchAlgorithmException ex )
            {
                // Failures are logged only at FINER with no message, so at default log levels they
                // are not shown and only the null result signals them.
                Logger.getLogger( DeveloperTestLogin.class.getName() ).log( Level.FINER, null, ex );
                return null;
            }
            catch( NoSuchPaddingException ex )
            {
                Logger.getLogger( DeveloperTestLogin.class.getName() ).log( Level.FINER, null, ex );
                return null;
            }
            catch( InvalidKeyException ex )
            {
                Logger.getLogger( DeveloperTestLogin.class.getName() ).log( Level.FINER, null, ex );
                return null;
            }
            catch( IllegalBlockSizeException ex )
            {
                Logger.getLogger( DeveloperTestLogin.class.getName() ).log( Level.FINER, null, ex );
                return null;
            }
            catch( BadPaddingException ex )
            {
                Logger.getLogger( DeveloperTestLogin.class.getName() ).log( Level.FINER, null, ex );
                return null;
            }
        }
        return null;
    }

}
