/*
 * Checks how IndexBar files bank names under the first letter of their pinyin. With real indexes,
 * setSourceData sorts the given list in place, tags each bank and keeps only the letters in use,
 * with "#" last for the name that starts with a digit. Without real indexes, the bar lists its
 * full index set, and a letter no bank is filed under gives -1.
 */
package com.quarero.gac.passengercar.view.suspension.indexbar;

import static org.junit.Assert.assertEquals;

import com.quarero.gac.passengercar.bean.BankDictInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexBarTest {

    private static BankDictInfo bank(String name) {
        BankDictInfo info = new BankDictInfo();
        info.setBankName(name);
        return info;
    }

    @Test
    public void banksAreFiledUnderTheirPinyinLetterAndSortedWithOthersLast() {
        // The test reads this same list back after setSourceData, so the order it checks is the
        // one the bar left in place.
        List<BankDictInfo> banks = new ArrayList<>(Arrays.asList(
                bank("招商银行"), bank("123银行"), bank("北京银行"), bank("中国银行"), bank("工商银行")));
        IndexBar bar = new IndexBar(RuntimeEnvironment.getApplication());

        // setNeedRealIndex returns the bar, which allows the chained call; the flag is set first
        // and the data is loaded after it.
        bar.setNeedRealIndex(true).setSourceData(banks);

        List<String> order = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        for (BankDictInfo b : banks) {
            order.add(b.getBankName());
            tags.add(b.getSuspensionTag());
        }
        // 招 (zhao) and 中 (zhong) both file under Z, and zhao sorts before zhong within it; the
        // digit-led name goes last under "#".
        assertEquals(Arrays.asList("北京银行", "工商银行", "招商银行", "中国银行", "123银行"), order);
        assertEquals(Arrays.asList("B", "G", "Z", "Z", "#"), tags);
        assertEquals(Arrays.asList("B", "G", "Z", "#"), bar.getIndexes());
        // 2 is where the first Z bank sits in the sorted list, which here also equals Z's place
        // among the indexes.
        assertEquals(2, bar.getPositionByTag("Z"));
    }

    @Test
    public void withoutRealIndexTheBarShowsTheWholeAlphabet() {
        IndexBar bar = new IndexBar(RuntimeEnvironment.getApplication());
        bar.setNeedRealIndex(false).setSourceData(new ArrayList<>(Arrays.asList(bank("北京银行"))));
        // In this mode the index list has 27 entries whatever the data.
        assertEquals(27, bar.getIndexes().size());
        // -1 means no item was found for A; the only bank starts with 北 and so belongs under B.
        assertEquals(-1, bar.getPositionByTag("A"));
    }
}
