/*
 * Checks which code MGNewQihooMatrix.procGotTokenInfoResult reports through a Done recorder for a
 * given token-info response string.
 */
package cn.obnovik.sdk.new360;

import static org.junit.Assert.assertEquals;

import cn.obnovik.sdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenResultTest {

    private int result(String data) {
        TestSupport.Done done = new TestSupport.Done();
        new MGNewQihooMatrix().procGotTokenInfoResult(data, done);
        return done.last();
    }

    @Test
    public void backOnMinusOneAndErrorOtherwise() {
        // Only error_code -1 gives 1002. A non-zero code, empty or unparsable text, an empty
        // access_token, or a data field that is not an object all give 1001.
        assertEquals(1002, result("{\"error_code\":-1}"));
        assertEquals(1001, result("{\"error_code\":4009}"));
        assertEquals(1001, result(""));
        assertEquals(1001, result("not json"));
        assertEquals(1001, result("{\"error_code\":0,\"data\":{\"access_token\":\"\"}}"));
        assertEquals(1001, result("{\"error_code\":0,\"data\":\"no token\"}"));
    }
}
