/*
 * Holds fixed tables of integer ids as 142 numbered arrays, ATTRS_1 through ATTRS_142, plus named
 * int positions into 35 of them. A caller picks an array and reads one element by pairing it with
 * the matching position constant, for example ATTRS_11[ATTRS_11_INDEX_3], which yields 2130968971.
 * There are no methods and no computed values: every field is set once from a literal when the
 * class loads. Correctness therefore rests on each ATTRS_n_INDEX_k still naming the element it was
 * meant for after any edit to ATTRS_n. Inserting or removing a value shifts every later position,
 * so those constants must be renumbered by hand.
 */
package app.resources;

/**
 * Attribute id arrays, plus the position of single attributes inside them
 * ({@code ATTRS_n_INDEX_k} is the position {@code k} within {@code ATTRS_n}).
 */
public abstract class ResourceIds {

    /**
     * These nine constants cover every slot of the nine-element ATTRS_11, so ATTRS_11_INDEX_8
     * reads its last value, 2130969554. Each is a compile-time constant, so Java copies the number
     * into every class that reads it. After a change here, every class that uses it must be
     * recompiled, or it keeps reading the old position.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    /**
     * ATTRS_13 has three elements and all three are named, so ATTRS_13_INDEX_2 reads 2130969241,
     * the last one.
     */
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    /**
     * All 22 slots of ATTRS_20 are named, 0 through 21. If a new value were put at the front of
     * that array, ATTRS_20_INDEX_0 would read the new value and the old first element, 2130968648,
     * would move to position 1. Every one of these 22 constants would then need raising by one.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int ATTRS_20_INDEX_12 = 12;
    public static final int ATTRS_20_INDEX_13 = 13;
    public static final int ATTRS_20_INDEX_14 = 14;
    public static final int ATTRS_20_INDEX_15 = 15;
    public static final int ATTRS_20_INDEX_16 = 16;
    public static final int ATTRS_20_INDEX_17 = 17;
    public static final int ATTRS_20_INDEX_18 = 18;
    public static final int ATTRS_20_INDEX_19 = 19;
    public static final int ATTRS_20_INDEX_20 = 20;
    public static final int ATTRS_20_INDEX_21 = 21;
    /**
     * ATTRS_23 has three elements and all are named. Its first value, 16843072, is an eight-digit
     * one, ahead of two ten-digit values, following the order used in every mixed array below.
     */
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    /**
     * ATTRS_24 has 24 elements. The names run without a break from 0 to 21 and then jump to 23.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    /**
     * Position 22 of ATTRS_24 has no name; it holds 2130969498. This constant reads the last
     * element, 2130969502, so it equals the array length minus one.
     */
    public static final int ATTRS_24_INDEX_23 = 23;
    /**
     * ATTRS_29 has 42 elements. Named positions are 0 and 1, then 3 through 37, then 39 through
     * 41.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    /**
     * Position 2 of ATTRS_29, holding 16842904, has no constant. The names follow the real slot
     * and not a running count, so ATTRS_29_INDEX_3 reads 16842923, the fourth element.
     */
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_29_INDEX_11 = 11;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_29_INDEX_13 = 13;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_29_INDEX_15 = 15;
    public static final int ATTRS_29_INDEX_16 = 16;
    public static final int ATTRS_29_INDEX_17 = 17;
    public static final int ATTRS_29_INDEX_18 = 18;
    public static final int ATTRS_29_INDEX_19 = 19;
    public static final int ATTRS_29_INDEX_20 = 20;
    public static final int ATTRS_29_INDEX_21 = 21;
    public static final int ATTRS_29_INDEX_22 = 22;
    public static final int ATTRS_29_INDEX_23 = 23;
    public static final int ATTRS_29_INDEX_24 = 24;
    public static final int ATTRS_29_INDEX_25 = 25;
    public static final int ATTRS_29_INDEX_26 = 26;
    public static final int ATTRS_29_INDEX_27 = 27;
    public static final int ATTRS_29_INDEX_28 = 28;
    public static final int ATTRS_29_INDEX_29 = 29;
    public static final int ATTRS_29_INDEX_30 = 30;
    public static final int ATTRS_29_INDEX_31 = 31;
    public static final int ATTRS_29_INDEX_32 = 32;
    public static final int ATTRS_29_INDEX_33 = 33;
    public static final int ATTRS_29_INDEX_34 = 34;
    public static final int ATTRS_29_INDEX_35 = 35;
    public static final int ATTRS_29_INDEX_36 = 36;
    public static final int ATTRS_29_INDEX_37 = 37;
    /**
     * Position 38 is the second unnamed slot of ATTRS_29; it holds 2130969498, the same value left
     * unnamed at position 22 of ATTRS_24. ATTRS_29_INDEX_39 reads 2130969507, and
     * ATTRS_29_INDEX_41 reads the last element, 2130969661.
     */
    public static final int ATTRS_29_INDEX_39 = 39;
    public static final int ATTRS_29_INDEX_40 = 40;
    public static final int ATTRS_29_INDEX_41 = 41;
    /**
     * ATTRS_32 has two elements and both are named.
     */
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * ATTRS_33 has three elements and all are named. Its middle value, 2130969307, is also the
     * sole element of ATTRS_107.
     */
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    /**
     * ATTRS_48 holds 2130968677 and 2130968678. ATTRS_50 holds only 2130968677, so
     * ATTRS_48[ATTRS_48_INDEX_0] and ATTRS_50[ATTRS_50_INDEX_0] return the same number from two
     * different arrays.
     */
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;
    /**
     * ATTRS_49 has 17 elements. Positions 0 through 12 are named here, and the run then breaks.
     */
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_49_INDEX_2 = 2;
    public static final int ATTRS_49_INDEX_3 = 3;
    public static final int ATTRS_49_INDEX_4 = 4;
    public static final int ATTRS_49_INDEX_5 = 5;
    public static final int ATTRS_49_INDEX_6 = 6;
    public static final int ATTRS_49_INDEX_7 = 7;
    public static final int ATTRS_49_INDEX_8 = 8;
    public static final int ATTRS_49_INDEX_9 = 9;
    public static final int ATTRS_49_INDEX_10 = 10;
    public static final int ATTRS_49_INDEX_11 = 11;
    public static final int ATTRS_49_INDEX_12 = 12;
    /**
     * Positions 13 and 14 of ATTRS_49, holding 2130969490 and 2130969498, have no names.
     * ATTRS_49_INDEX_15 reads 2130969507, and ATTRS_49_INDEX_16 reads the last element,
     * 2130969745.
     */
    public static final int ATTRS_49_INDEX_15 = 15;
    public static final int ATTRS_49_INDEX_16 = 16;
    /**
     * ATTRS_50 has a single element, so 0 is its only valid position. Any other index throws
     * ArrayIndexOutOfBoundsException when the array is read.
     */
    public static final int ATTRS_50_INDEX_0 = 0;
    /**
     * ATTRS_54 has three elements and all are named. The first two are eight-digit values and the
     * last is 2130969081.
     */
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    /**
     * ATTRS_73 has six elements and all are named. Positions 0 and 1 hold eight-digit values;
     * positions 2 through 5 hold 2130969515 to 2130969518.
     */
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * ATTRS_74 has 22 elements. Positions 0 through 16 are named in one run.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;
    public static final int ATTRS_74_INDEX_10 = 10;
    public static final int ATTRS_74_INDEX_11 = 11;
    public static final int ATTRS_74_INDEX_12 = 12;
    public static final int ATTRS_74_INDEX_13 = 13;
    public static final int ATTRS_74_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_16 = 16;
    /**
     * Positions 17 and 18 of ATTRS_74, holding 2130969490 and 2130969498, have no names.
     * ATTRS_74_INDEX_19 reads 2130969556, and ATTRS_74_INDEX_21 reads the last element,
     * 2130969703.
     */
    public static final int ATTRS_74_INDEX_19 = 19;
    public static final int ATTRS_74_INDEX_20 = 20;
    public static final int ATTRS_74_INDEX_21 = 21;
    /**
     * ATTRS_75 has four elements and all are named. Its last value, 2130969521, also ends
     * ATTRS_30.
     */
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * ATTRS_76 has ten elements, but its names start at 1. Position 0, holding 16843277, has no
     * constant, and ATTRS_76_INDEX_1 reads 2130968923.
     */
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_4 = 4;
    /**
     * Position 5 of ATTRS_76, holding 2130969396, is skipped. ATTRS_76_INDEX_6 reads 2130969456,
     * and ATTRS_76_INDEX_9 reads the last element, 2130969773.
     */
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_9 = 9;
    /**
     * ATTRS_77 has ten elements and all are named. Positions 0 through 3 hold eight-digit values;
     * ATTRS_77_INDEX_4 is the first ten-digit one, 2130969136.
     */
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    /**
     * ATTRS_79 has eleven elements. Positions 0 through 4 are named first.
     */
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    /**
     * Position 5 of ATTRS_79, holding 2130968724, has no name. ATTRS_79_INDEX_6 reads 2130968741,
     * and ATTRS_79_INDEX_10 reads the last element, 2130969747.
     */
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_8 = 8;
    public static final int ATTRS_79_INDEX_9 = 9;
    public static final int ATTRS_79_INDEX_10 = 10;
    /**
     * ATTRS_82 holds 2130968724 and 2130969747, the same two values found at positions 5 and 10 of
     * ATTRS_79. They sit at different positions in each array, so a position constant from one
     * array cannot be used with the other.
     */
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    /**
     * ATTRS_83 holds just 2130969490 and 2130969498, the pair left unnamed in ATTRS_49, ATTRS_74
     * and ATTRS_132. Here both slots are named.
     */
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    /**
     * ATTRS_85 has three elements and all are named. It matches ATTRS_86 except for the first
     * value.
     */
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    /**
     * ATTRS_86 shares positions 1 and 2 with ATTRS_85, so ATTRS_86_INDEX_1 and ATTRS_85_INDEX_1
     * both read 16844159. Position 0 differs: 16842804 here, 16843958 there.
     */
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    /**
     * ATTRS_88 has five elements, all ten-digit values, and all are named.
     */
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    public static final int ATTRS_88_INDEX_3 = 3;
    public static final int ATTRS_88_INDEX_4 = 4;
    /**
     * ATTRS_98 has five elements and all are named. Positions 0 to 2 hold eight-digit values, and
     * positions 3 and 4 hold 2130969273 and 2130969490.
     */
    public static final int ATTRS_98_INDEX_0 = 0;
    public static final int ATTRS_98_INDEX_1 = 1;
    public static final int ATTRS_98_INDEX_2 = 2;
    public static final int ATTRS_98_INDEX_3 = 3;
    public static final int ATTRS_98_INDEX_4 = 4;
    /**
     * ATTRS_99 has 14 elements and all are named, 0 through 13. Its first two values, 2130968656
     * and 2130968971, also appear in several of the larger arrays.
     */
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_99_INDEX_4 = 4;
    public static final int ATTRS_99_INDEX_5 = 5;
    public static final int ATTRS_99_INDEX_6 = 6;
    public static final int ATTRS_99_INDEX_7 = 7;
    public static final int ATTRS_99_INDEX_8 = 8;
    public static final int ATTRS_99_INDEX_9 = 9;
    public static final int ATTRS_99_INDEX_10 = 10;
    public static final int ATTRS_99_INDEX_11 = 11;
    public static final int ATTRS_99_INDEX_12 = 12;
    public static final int ATTRS_99_INDEX_13 = 13;
    /**
     * ATTRS_107 has one element, 2130969307, so 0 is its only valid position.
     */
    public static final int ATTRS_107_INDEX_0 = 0;
    /**
     * ATTRS_112 has one element, 2130968684, so 0 is its only valid position.
     */
    public static final int ATTRS_112_INDEX_0 = 0;
    /**
     * ATTRS_115 has ten elements and all are named, 0 through 9. The values are ten-digit and
     * ascending, but 2130968899 is absent, so ATTRS_115_INDEX_5 reads 2130968900.
     */
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    /**
     * ATTRS_117 has eight elements, but only positions 2 through 6 are named. Its first five
     * values match the first five of ATTRS_24 in the same order, so ATTRS_117_INDEX_2 to INDEX_4
     * read the same numbers as ATTRS_24_INDEX_2 to INDEX_4.
     */
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    /**
     * ATTRS_120 has ten elements and all are named. ATTRS_120_INDEX_8 and INDEX_9 read 2130969490
     * and 2130969498, the pair left unnamed in other arrays.
     */
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    /**
     * ATTRS_129 has 27 elements and all are named, 0 through 26. Its values are ascending but not
     * contiguous, because 2130969600 and 2130969603 are absent. A position therefore cannot be
     * worked out as the value minus the first value: ATTRS_129_INDEX_22 reads 2130969601, not
     * 2130969600.
     */
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    public static final int ATTRS_129_INDEX_3 = 3;
    public static final int ATTRS_129_INDEX_4 = 4;
    public static final int ATTRS_129_INDEX_5 = 5;
    public static final int ATTRS_129_INDEX_6 = 6;
    public static final int ATTRS_129_INDEX_7 = 7;
    public static final int ATTRS_129_INDEX_8 = 8;
    public static final int ATTRS_129_INDEX_9 = 9;
    public static final int ATTRS_129_INDEX_10 = 10;
    public static final int ATTRS_129_INDEX_11 = 11;
    public static final int ATTRS_129_INDEX_12 = 12;
    public static final int ATTRS_129_INDEX_13 = 13;
    public static final int ATTRS_129_INDEX_14 = 14;
    public static final int ATTRS_129_INDEX_15 = 15;
    public static final int ATTRS_129_INDEX_16 = 16;
    public static final int ATTRS_129_INDEX_17 = 17;
    public static final int ATTRS_129_INDEX_18 = 18;
    public static final int ATTRS_129_INDEX_19 = 19;
    public static final int ATTRS_129_INDEX_20 = 20;
    public static final int ATTRS_129_INDEX_21 = 21;
    public static final int ATTRS_129_INDEX_22 = 22;
    public static final int ATTRS_129_INDEX_23 = 23;
    public static final int ATTRS_129_INDEX_24 = 24;
    public static final int ATTRS_129_INDEX_25 = 25;
    public static final int ATTRS_129_INDEX_26 = 26;
    /**
     * ATTRS_130 has 16 elements. Positions 0 through 10 are named in one run.
     */
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    /**
     * Position 11 of ATTRS_130, holding 16844165, is skipped, so ATTRS_130_INDEX_12 reads
     * 2130969067.
     */
    public static final int ATTRS_130_INDEX_12 = 12;
    /**
     * Position 13 of ATTRS_130, holding 2130969077, and the last position, 15, holding 2130969660,
     * have no names. ATTRS_130_INDEX_14 reads 2130969611.
     */
    public static final int ATTRS_130_INDEX_14 = 14;
    /**
     * ATTRS_131 has one element, 2130969655, so 0 is its only valid position.
     */
    public static final int ATTRS_131_INDEX_0 = 0;
    /**
     * ATTRS_132 is the longest array that has named positions, with 72 elements. Positions 0
     * through 59 are named without a break.
     */
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_132_INDEX_1 = 1;
    public static final int ATTRS_132_INDEX_2 = 2;
    public static final int ATTRS_132_INDEX_3 = 3;
    public static final int ATTRS_132_INDEX_4 = 4;
    public static final int ATTRS_132_INDEX_5 = 5;
    public static final int ATTRS_132_INDEX_6 = 6;
    public static final int ATTRS_132_INDEX_7 = 7;
    public static final int ATTRS_132_INDEX_8 = 8;
    public static final int ATTRS_132_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_10 = 10;
    public static final int ATTRS_132_INDEX_11 = 11;
    public static final int ATTRS_132_INDEX_12 = 12;
    public static final int ATTRS_132_INDEX_13 = 13;
    public static final int ATTRS_132_INDEX_14 = 14;
    public static final int ATTRS_132_INDEX_15 = 15;
    public static final int ATTRS_132_INDEX_16 = 16;
    public static final int ATTRS_132_INDEX_17 = 17;
    public static final int ATTRS_132_INDEX_18 = 18;
    public static final int ATTRS_132_INDEX_19 = 19;
    public static final int ATTRS_132_INDEX_20 = 20;
    public static final int ATTRS_132_INDEX_21 = 21;
    public static final int ATTRS_132_INDEX_22 = 22;
    public static final int ATTRS_132_INDEX_23 = 23;
    public static final int ATTRS_132_INDEX_24 = 24;
    public static final int ATTRS_132_INDEX_25 = 25;
    public static final int ATTRS_132_INDEX_26 = 26;
    public static final int ATTRS_132_INDEX_27 = 27;
    public static final int ATTRS_132_INDEX_28 = 28;
    public static final int ATTRS_132_INDEX_29 = 29;
    public static final int ATTRS_132_INDEX_30 = 30;
    public static final int ATTRS_132_INDEX_31 = 31;
    public static final int ATTRS_132_INDEX_32 = 32;
    public static final int ATTRS_132_INDEX_33 = 33;
    public static final int ATTRS_132_INDEX_34 = 34;
    public static final int ATTRS_132_INDEX_35 = 35;
    public static final int ATTRS_132_INDEX_36 = 36;
    public static final int ATTRS_132_INDEX_37 = 37;
    public static final int ATTRS_132_INDEX_38 = 38;
    public static final int ATTRS_132_INDEX_39 = 39;
    public static final int ATTRS_132_INDEX_40 = 40;
    public static final int ATTRS_132_INDEX_41 = 41;
    public static final int ATTRS_132_INDEX_42 = 42;
    public static final int ATTRS_132_INDEX_43 = 43;
    public static final int ATTRS_132_INDEX_44 = 44;
    public static final int ATTRS_132_INDEX_45 = 45;
    public static final int ATTRS_132_INDEX_46 = 46;
    public static final int ATTRS_132_INDEX_47 = 47;
    public static final int ATTRS_132_INDEX_48 = 48;
    public static final int ATTRS_132_INDEX_49 = 49;
    public static final int ATTRS_132_INDEX_50 = 50;
    public static final int ATTRS_132_INDEX_51 = 51;
    public static final int ATTRS_132_INDEX_52 = 52;
    public static final int ATTRS_132_INDEX_53 = 53;
    public static final int ATTRS_132_INDEX_54 = 54;
    public static final int ATTRS_132_INDEX_55 = 55;
    public static final int ATTRS_132_INDEX_56 = 56;
    public static final int ATTRS_132_INDEX_57 = 57;
    public static final int ATTRS_132_INDEX_58 = 58;
    public static final int ATTRS_132_INDEX_59 = 59;
    /**
     * Positions 60 and 61 of ATTRS_132, holding 2130969490 and 2130969498, have no names.
     * Numbering resumes at 62, which reads 2130969537, and ATTRS_132_INDEX_71 reads the last
     * element, 2130969571.
     */
    public static final int ATTRS_132_INDEX_62 = 62;
    public static final int ATTRS_132_INDEX_63 = 63;
    public static final int ATTRS_132_INDEX_64 = 64;
    public static final int ATTRS_132_INDEX_65 = 65;
    public static final int ATTRS_132_INDEX_66 = 66;
    public static final int ATTRS_132_INDEX_67 = 67;
    public static final int ATTRS_132_INDEX_68 = 68;
    public static final int ATTRS_132_INDEX_69 = 69;
    public static final int ATTRS_132_INDEX_70 = 70;
    public static final int ATTRS_132_INDEX_71 = 71;
    /**
     * ATTRS_133 has three elements and all are named. Position 0 holds 16842804, the same first
     * value as ATTRS_18, ATTRS_29, ATTRS_86, ATTRS_113, ATTRS_114 and ATTRS_135.
     */
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;

    /**
     * The numbers in the array names follow declaration order, not length: ATTRS_1 has 29 elements
     * and ATTRS_2 has one. Each non-empty array lists its values in strictly ascending order, so
     * any eight-digit values come before the ten-digit ones. ATTRS_1 has no position constants, so
     * a reader must know its slots some other way or read it whole.
     */
    public static final int[] ATTRS_1 = {2130968647, 2130968654, 2130968655, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968920, 2130968938, 2130968939, 2130968971, 2130969089, 2130969097, 2130969103, 2130969104, 2130969109, 2130969122, 2130969144, 2130969267, 2130969391, 2130969439, 2130969449, 2130969450, 2130969564, 2130969568, 2130969688, 2130969702};
    /**
     * ATTRS_2 has one element, 16842931, which also opens ATTRS_43, ATTRS_68 and ATTRS_101.
     */
    public static final int[] ATTRS_2 = {16842931};
    public static final int[] ATTRS_3 = {16843071};
    /**
     * ATTRS_4 has length zero, so a loop over it runs no times and any index read throws
     * ArrayIndexOutOfBoundsException. It is a separate object from ATTRS_14: the two compare equal
     * with Arrays.equals but not with ==.
     */
    public static final int[] ATTRS_4 = new int[0];
    public static final int[] ATTRS_5 = {2130968647, 2130968654, 2130968793, 2130969089, 2130969568, 2130969702};
    public static final int[] ATTRS_6 = {2130968998, 2130969128};
    public static final int[] ATTRS_7 = {16842994, 2130968717, 2130968720, 2130969255, 2130969256, 2130969387, 2130969510, 2130969519};
    /**
     * ATTRS_8 has the same six values in the same order as ATTRS_123. They are still two separate
     * arrays, so a check with == between them is false.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Every slot of ATTRS_11 has a name among the ATTRS_11_INDEX_ constants above.
     */
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130968971, 2130968999, 2130969242, 2130969243, 2130969244, 2130969554};
    public static final int[] ATTRS_12 = {2130969545, 2130969546, 2130969550, 2130969551};
    public static final int[] ATTRS_13 = {2130969239, 2130969240, 2130969241};
    /**
     * ATTRS_14 is empty like ATTRS_4, so it has no valid position and needs no position constants.
     */
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = {16843033, 2130969534, 2130969685, 2130969686};
    public static final int[] ATTRS_16 = {16843074, 2130969678, 2130969679, 2130969680};
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] ATTRS_18 = {16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968952, 2130968953, 2130968954, 2130968955, 2130968957, 2130968958, 2130968959, 2130968960, 2130968975, 2130969031, 2130969067, 2130969077, 2130969170, 2130969247, 2130969611, 2130969660};
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968619, 2130968620, 2130968621, 2130968622, 2130968639, 2130968690, 2130968709, 2130968710, 2130968711, 2130968712, 2130968713, 2130968722, 2130968723, 2130968746, 2130968757, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812, 2130968813, 2130968838, 2130968840, 2130968862, 2130968891, 2130968935, 2130968936, 2130968937, 2130968941, 2130968947, 2130968964, 2130968965, 2130968968, 2130968969, 2130968970, 2130969103, 2130969120, 2130969251, 2130969252, 2130969253, 2130969254, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969417, 2130969418, 2130969419, 2130969438, 2130969440, 2130969455, 2130969457, 2130969458, 2130969459, 2130969482, 2130969485, 2130969486, 2130969487, 2130969530, 2130969531, 2130969576, 2130969634, 2130969636, 2130969637, 2130969638, 2130969640, 2130969641, 2130969642, 2130969643, 2130969649, 2130969650, 2130969705, 2130969706, 2130969708, 2130969709, 2130969752, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770};
    /**
     * ATTRS_20 holds only ten-digit values, and all 22 of its slots are named above.
     */
    public static final int[] ATTRS_20 = {2130968648, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130969105, 2130969106, 2130969327, 2130969397, 2130969399, 2130969750, 2130969751};
    public static final int[] ATTRS_21 = {16843065, 2130969094, 2130969123, 2130969338, 2130969503, 2130969505, 2130969717, 2130969720, 2130969725};
    public static final int[] ATTRS_22 = {2130968618, 2130968656, 2130968971, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969098, 2130969335, 2130969390, 2130969409, 2130969411, 2130969412, 2130969465};
    public static final int[] ATTRS_23 = {16843072, 2130968868, 2130969138};
    /**
     * Positions 22 and 23 of ATTRS_24 hold 2130969498 and 2130969502; only the second has a name
     * above.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968656, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685, 2130968686, 2130968687, 2130968688, 2130969084, 2130969274, 2130969275, 2130969276, 2130969409, 2130969411, 2130969412, 2130969415, 2130969490, 2130969498, 2130969502};
    public static final int[] ATTRS_25 = {2130968623};
    public static final int[] ATTRS_26 = {2130969453, 2130969501};
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968733, 2130968734, 2130968735, 2130968737, 2130968738, 2130968739, 2130968882, 2130968883, 2130968885, 2130968886, 2130968888};
    public static final int[] ATTRS_28 = {16843016, 2130968743, 2130968744, 2130968745};
    /**
     * ATTRS_29 has 42 elements: seven eight-digit values, then 35 ten-digit ones. ATTRS_29_INDEX_7
     * is the first ten-digit position.
     */
    public static final int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968749, 2130968750, 2130968754, 2130968755, 2130968758, 2130968759, 2130968760, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968773, 2130968774, 2130968775, 2130968777, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968987, 2130969095, 2130969110, 2130969114, 2130969467, 2130969490, 2130969498, 2130969507, 2130969651, 2130969661};
    public static final int[] ATTRS_30 = {2130968748, 2130968769, 2130968770, 2130968771, 2130969488, 2130969520, 2130969521};
    public static final int[] ATTRS_31 = {2130969124, 2130969126, 2130969127};
    public static final int[] ATTRS_32 = {2130968782, 2130968785};
    public static final int[] ATTRS_33 = {2130968783, 2130969307, 2130969489};
    public static final int[] ATTRS_34 = {2130968797, 2130968798, 2130968799, 2130968889, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969016, 2130969079, 2130969330, 2130969476, 2130969478, 2130969555, 2130969688, 2130969690, 2130969691, 2130969698, 2130969701, 2130969704};
    public static final int[] ATTRS_35 = {2130969183, 2130969184};
    public static final int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968624, 2130969166};
    public static final int[] ATTRS_37 = {16843015, 2130968714, 2130968724, 2130968725};
    /**
     * ATTRS_38 and ATTRS_41 share most of their values. ATTRS_41 adds 16843189, 16843190 and
     * 2130968934 and lacks 2130969753, so the same value can sit at different positions in the two
     * arrays.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968674, 2130968675, 2130968676, 2130968742, 2130968872, 2130968951, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969381, 2130969382, 2130969425, 2130969432, 2130969729, 2130969731, 2130969753};
    public static final int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968674, 2130968675, 2130968676, 2130968742, 2130968869, 2130968872, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969177, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969238};
    public static final int[] ATTRS_40 = {2130968874, 2130969436};
    /**
     * Neither ATTRS_41 nor ATTRS_38 has position constants, so any code that reads single slots in
     * them depends on this exact layout.
     */
    public static final int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968674, 2130968675, 2130968676, 2130968742, 2130968872, 2130968934, 2130968951, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969381, 2130969382, 2130969425, 2130969432, 2130969729, 2130969731};
    public static final int[] ATTRS_42 = {2130969165, 2130969553};
    public static final int[] ATTRS_43 = {16842931, 2130969180, 2130969181, 2130969182, 2130969227, 2130969236, 2130969237};
    public static final int[] ATTRS_44 = {2130968638, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968921, 2130968922};
    public static final int[] ATTRS_45 = {2130968635, 2130968636, 2130968673, 2130968805, 2130968956, 2130969083, 2130969529, 2130969663};
    public static final int[] ATTRS_46 = {2130968971};
    public static final int[] ATTRS_47 = {2130968796, 2130968971, 2130969009, 2130969010, 2130969095, 2130969507, 2130969511};
    public static final int[] ATTRS_48 = {2130968677, 2130968678};
    /**
     * ATTRS_49 starts with 16842766, as do ATTRS_75, ATTRS_89, ATTRS_118 and ATTRS_132.
     */
    public static final int[] ATTRS_49 = {16842766, 2130968656, 2130968657, 2130968689, 2130968971, 2130968987, 2130969024, 2130969025, 2130969095, 2130969108, 2130969329, 2130969446, 2130969467, 2130969490, 2130969498, 2130969507, 2130969745};
    public static final int[] ATTRS_50 = {2130968677};
    public static final int[] ATTRS_51 = {2130969155, 2130969248};
    public static final int[] ATTRS_52 = {2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075};
    public static final int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969066, 2130969076, 2130969077, 2130969078, 2130969736};
    public static final int[] ATTRS_54 = {16843017, 16843264, 2130969081};
    public static final int[] ATTRS_55 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_56 = {16842755, 16842961};
    public static final int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_58 = {16843173, 16844052};
    public static final int[] ATTRS_59 = {2130968626, 2130968708, 2130968890, 2130968911, 2130969407, 2130969468, 2130969469, 2130969470, 2130969755};
    public static final int[] ATTRS_60 = {2130969274, 2130969275, 2130969276, 2130969409, 2130969411, 2130969412, 2130969415};
    public static final int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969082, 2130969381, 2130969383, 2130969729, 2130969731};
    /**
     * ATTRS_62 and ATTRS_64 both have 20 elements, and their first 16 values match. The tails
     * differ by one value: ATTRS_62 ends 2130969757 to 2130969760, ATTRS_64 ends 2130969756 to
     * 2130969759.
     */
    public static final int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969082, 2130969381, 2130969383, 2130969729, 2130969731, 2130969757, 2130969758, 2130969759, 2130969760};
    public static final int[] ATTRS_63 = {2130968913, 2130968951, 2130969082, 2130969163, 2130969383, 2130969425, 2130969427, 2130969428, 2130969429, 2130969430, 2130969522, 2130969729};
    public static final int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968913, 2130969082, 2130969381, 2130969383, 2130969729, 2130969731, 2130969756, 2130969757, 2130969758, 2130969759};
    public static final int[] ATTRS_65 = {2130969082, 2130969383, 2130969384, 2130969385, 2130969400, 2130969402, 2130969403, 2130969733, 2130969734, 2130969735};
    public static final int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968674, 2130968675, 2130968676, 2130968742, 2130968872, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969328, 2130969332, 2130969337, 2130969342};
    public static final int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968939, 2130968944, 2130969333, 2130969506};
    public static final int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_69 = {2130969121, 2130969125};
    public static final int[] ATTRS_70 = {16843436, 16843437};
    public static final int[] ATTRS_71 = {2130968649, 2130968650, 2130968651, 2130968652};
    public static final int[] ATTRS_72 = {2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284};
    public static final int[] ATTRS_73 = {16843296, 16843916, 2130969515, 2130969516, 2130969517, 2130969518};
    /**
     * Positions 17 and 18 of ATTRS_74 hold the 2130969490 and 2130969498 pair that has no name
     * above.
     */
    public static final int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968656, 2130968657, 2130968899, 2130968971, 2130969109, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969467, 2130969490, 2130969498, 2130969556, 2130969557, 2130969703};
    public static final int[] ATTRS_75 = {16842766, 2130968747, 2130969488, 2130969521};
    /**
     * ATTRS_76 is the only array here whose position constants leave its first slot unnamed.
     */
    public static final int[] ATTRS_76 = {16843277, 2130968923, 2130968924, 2130968925, 2130968926, 2130969396, 2130969456, 2130969771, 2130969772, 2130969773};
    public static final int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969136, 2130969148, 2130969149, 2130969156, 2130969157, 2130969161};
    public static final int[] ATTRS_78 = {16843237, 2130968736, 2130968749, 2130968751, 2130968752, 2130968753, 2130968754, 2130969467, 2130969490, 2130969498, 2130969547, 2130969556, 2130969557};
    public static final int[] ATTRS_79 = {16843015, 2130968714, 2130968716, 2130968718, 2130968719, 2130968724, 2130968741, 2130968756, 2130968988, 2130968995, 2130969747};
    public static final int[] ATTRS_80 = {2130969548, 2130969549};
    public static final int[] ATTRS_81 = {2130968940, 2130968942, 2130968943, 2130968946, 2130969171};
    public static final int[] ATTRS_82 = {2130968724, 2130969747};
    public static final int[] ATTRS_83 = {2130969490, 2130969498};
    public static final int[] ATTRS_84 = {2130969666, 2130969667, 2130969668, 2130969721, 2130969722, 2130969723};
    public static final int[] ATTRS_85 = {16843958, 16844159, 2130969247};
    public static final int[] ATTRS_86 = {16842804, 16844159, 2130969247};
    public static final int[] ATTRS_87 = {2130968784, 2130969164};
    public static final int[] ATTRS_88 = {2130969268, 2130969270, 2130969390, 2130969565, 2130969689};
    public static final int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968625, 2130968875, 2130969115, 2130969116, 2130969398, 2130969504, 2130969711};
    public static final int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969445, 2130969558};
    public static final int[] ATTRS_92 = {2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348};
    public static final int[] ATTRS_93 = {2130968630, 2130968951, 2130969380, 2130969382, 2130969425, 2130969729};
    public static final int[] ATTRS_94 = {2130969401, 2130969404};
    public static final int[] ATTRS_95 = {2130968633, 2130968912, 2130969177, 2130969349, 2130969381, 2130969508};
    public static final int[] ATTRS_96 = {2130968927, 2130969178};
    public static final int[] ATTRS_97 = {2130969608, 2130969609, 2130969610};
    public static final int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969273, 2130969490};
    public static final int[] ATTRS_99 = {2130968656, 2130968971, 2130969134, 2130969135, 2130969140, 2130969141, 2130969145, 2130969146, 2130969147, 2130969159, 2130969160, 2130969161, 2130969169, 2130969334};
    public static final int[] ATTRS_100 = {2130969088, 2130969143, 2130969336, 2130969409, 2130969415};
    public static final int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968692, 2130968942, 2130968943, 2130968962, 2130968971, 2130969088, 2130969135, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969158, 2130969161, 2130969162, 2130969334, 2130969490, 2130969498, 2130969559, 2130969560, 2130969561, 2130969562, 2130969712};
    public static final int[] ATTRS_102 = {2130968781, 2130969607};
    public static final int[] ATTRS_103 = {2130968948, 2130968949, 2130968950, 2130969245, 2130969324, 2130969331, 2130969386, 2130969394, 2130969405, 2130969713, 2130969714, 2130969715};
    public static final int[] ATTRS_104 = {16843126, 16843465, 2130969406};
    public static final int[] ATTRS_105 = {2130969544};
    public static final int[] ATTRS_106 = {16842972, 16843551, 2130969216, 2130969381, 2130969753};
    public static final int[] ATTRS_107 = {2130969307};
    public static final int[] ATTRS_108 = {2130969339, 2130969749};
    public static final int[] ATTRS_109 = {2130969408, 2130969414};
    public static final int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969179, 2130969466, 2130969528, 2130969535};
    public static final int[] ATTRS_111 = {2130969129};
    public static final int[] ATTRS_112 = {2130968684};
    public static final int[] ATTRS_113 = {16842804, 16843087, 16843088, 2130968928, 2130968930, 2130968971, 2130969080, 2130969096, 2130969390, 2130969556, 2130969557, 2130969687};
    public static final int[] ATTRS_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968628, 2130968629, 2130968640, 2130968786, 2130968867, 2130968929, 2130969085, 2130969088, 2130969096, 2130969117, 2130969176, 2130969451, 2130969452, 2130969479, 2130969480, 2130969481, 2130969563, 2130969572, 2130969746, 2130969754};
    public static final int[] ATTRS_115 = {2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904};
    public static final int[] ATTRS_116 = {2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130969490, 2130969498, 2130969556, 2130969557};
    public static final int[] ATTRS_117 = {16843039, 16843040, 16843840, 2130968656, 2130968679, 2130968893, 2130969490, 2130969498};
    public static final int[] ATTRS_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969086, 2130969087, 2130969167, 2130969168, 2130969341, 2130969664, 2130969665, 2130969669, 2130969670, 2130969671, 2130969675, 2130969676, 2130969677, 2130969681, 2130969682, 2130969683, 2130969717, 2130969718, 2130969719, 2130969724};
    public static final int[] ATTRS_119 = {2130969525, 2130969526, 2130969527};
    public static final int[] ATTRS_120 = {16843039, 2130968612, 2130968631, 2130968653, 2130968656, 2130968657, 2130968971, 2130969325, 2130969490, 2130969498};
    public static final int[] ATTRS_121 = {16842930, 16843126, 16843131, 16843362, 2130969439};
    public static final int[] ATTRS_122 = {16842960, 2130968873};
    /**
     * ATTRS_123 repeats ATTRS_8 value for value, as a separate array.
     */
    public static final int[] ATTRS_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_124 = {16843161};
    /**
     * ATTRS_124 has one element, 16843161, which is also the first value of ATTRS_10 and the
     * second of ATTRS_9.
     */
    public static final int[] ATTRS_125 = {2130968931};
    public static final int[] ATTRS_126 = {16843044, 16843045, 16843074, 2130969509, 2130969532, 2130969574, 2130969575, 2130969577, 2130969672, 2130969673, 2130969674, 2130969716, 2130969726, 2130969727};
    public static final int[] ATTRS_127 = {2130969747};
    public static final int[] ATTRS_128 = {16842754, 16842994, 16843087};
    /**
     * ATTRS_129 holds only ten-digit values, and all 27 of its slots are named above.
     */
    public static final int[] ATTRS_129 = {2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606};
    /**
     * ATTRS_130 has twelve eight-digit values followed by four ten-digit ones; of these last four,
     * only positions 12 and 14 are named.
     */
    public static final int[] ATTRS_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969067, 2130969077, 2130969611, 2130969660};
    public static final int[] ATTRS_131 = {2130969655};
    /**
     * ATTRS_132 has seven eight-digit values, then 65 ten-digit ones. Only positions 60 and 61
     * have no name.
     */
    public static final int[] ATTRS_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968910, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968996, 2130968997, 2130969000, 2130969090, 2130969091, 2130969092, 2130969093, 2130969099, 2130969100, 2130969101, 2130969102, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 2130969433, 2130969434, 2130969435, 2130969442, 2130969443, 2130969444, 2130969490, 2130969498, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543, 2130969569, 2130969570, 2130969571};
    public static final int[] ATTRS_133 = {16842804, 2130968985, 2130968986};
    public static final int[] ATTRS_134 = {16842927, 16843072, 2130968715, 2130968794, 2130968795, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969267, 2130969269, 2130969326, 2130969334, 2130969388, 2130969389, 2130969439, 2130969564, 2130969566, 2130969567, 2130969688, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969700};
    public static final int[] ATTRS_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968656};
    public static final int[] ATTRS_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public static final int[] ATTRS_137 = {16842960, 2130968646, 2130968870, 2130968871, 2130968966, 2130969178, 2130969378, 2130969425, 2130969536, 2130969728, 2130969730};
    public static final int[] ATTRS_138 = {2130968873, 2130969461, 2130969462, 2130969463, 2130969464};
    public static final int[] ATTRS_139 = {16842752, 16842970, 2130969410, 2130969413, 2130969662};
    /**
     * ATTRS_140 has the same first three values as ATTRS_74, so position 0, 1 or 2 reads the same
     * number in either array.
     */
    public static final int[] ATTRS_140 = {16842964, 2130968656, 2130968657};
    public static final int[] ATTRS_141 = {16842948};
    /**
     * ATTRS_142 holds three eight-digit values and has no position constants. ATTRS_141 just above
     * holds the single value 16842948.
     */
    public static final int[] ATTRS_142 = {16842960, 16842994, 16842995};
}
