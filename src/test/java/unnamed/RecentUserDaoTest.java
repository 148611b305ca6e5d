/*
 * Checks that RecentUserDao keeps one entry per account. A third insert with the same server and
 * username as the first, but a new profile name and password, replaces that entry instead of
 * adding a third, and getAll then lists the replacement first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.britevio.player.GetterSetter.RecentUser;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentUserDaoTest {
    @Test
    public void aSecondLoginToTheSameAccountReplacesItsEntryAndComesFirst() {
        RecentUserDao dao = new RecentUserDao(RuntimeEnvironment.getApplication());
        dao.insert(new RecentUser("Home", "http://a/player_api.php?username=u&password=p", "http://a", "u", "p"));
        dao.insert(new RecentUser("Other", "http://b/player_api.php?username=v&password=q", "http://b", "v", "q"));
        dao.insert(new RecentUser("Home 2", "http://a/player_api.php?username=u&password=p2", "http://a", "u", "p2"));
        // Only two entries remain: the replaced account, listed first as the newest insert, and
        // the other account.
        ArrayList<RecentUser> users = dao.getAll();
        assertEquals(2, users.size());
        assertEquals("Home 2", users.get(0).getProfile_name());
        assertEquals("p2", users.get(0).getPassword());
    }
}
