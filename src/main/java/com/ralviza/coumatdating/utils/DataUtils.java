/*
 * Fixed sample data for the home deck's profiles and the sign-up age picker. The getters hand out
 * the field arrays themselves, so a caller that writes into one changes it for later reads on the
 * same instance.
 */
package com.ralviza.coumatdating.utils;

import com.ralviza.coumatdating.R;

/**
 * Profile values for the home deck. Names, says and head images line up by index, so they keep
 * the same length.
 */
public class DataUtils {

    /**
     * There are eight entries, and say and headImg follow the same order, so index i of each array
     * describes one profile.
     */
    private final String[] names = {"Emma", "Olivia", "Sophia", "Mia", "Chloe", "Grace", "Lily", "Zoe"};

    private final String[] say = {
            "Coffee first, adventures second.",
            "Looking for someone to share sunsets with.",
            "Bookworm who loves long walks.",
            "Foodie, traveller and dog lover.",
            "Let's go hiking this weekend.",
            "Music is my second language.",
            "Yoga in the morning, movies at night.",
            "Ask me about my favourite city."};

    private final Integer[] headImg = {R.drawable.head_1, R.drawable.head_2, R.drawable.head_3,
            R.drawable.head_4, R.drawable.head_5, R.drawable.head_6, R.drawable.head_7, R.drawable.head_8};

    /**
     * The attribute lists have their own lengths (6, 5, 6 and 6 for height, income, address and
     * religion) and are not tied to the name index.
     */
    private final String[] height = {"155cm", "158cm", "160cm", "163cm", "165cm", "168cm"};

    private final String[] income = {"$2000-$3000", "$3000-$5000", "$5000-$8000", "$8000-$12000", "Above $12000"};

    private final String[] address = {"New York", "Los Angeles", "Chicago", "Houston", "Seattle", "Boston"};

    private final String[] religion = {"Christian", "Catholic", "Buddhist", "Muslim", "Jewish", "None"};

    public String[] getNames() {
        return names;
    }

    public String[] getSay() {
        return say;
    }

    public Integer[] getHeadImg() {
        return headImg;
    }

    public String[] getHeight() {
        return height;
    }

    public String[] getIncome() {
        return income;
    }

    public String[] getAddress() {
        return address;
    }

    public String[] getReligion() {
        return religion;
    }

    /**
     * Ages from 18 to 60, as the text the age picker shows.
     */
    public String[] getAges() {
        // 43 is 60 − 18 + 1. Index 0 gives "18", index 42 gives "60", and position 7 reads "25".
        String[] ages = new String[43];
        for (int i = 0; i < ages.length; i++) {
            ages[i] = String.valueOf(18 + i);
        }
        return ages;
    }
}
