package com.ixledex.banglaquiz;

/**
 * Names of the question tables that Gamemode passes as "keyquizdata", one for each language and
 * category pair.
 */
public class Globaldata {
public static String banglaetihashtable="BanglaEtiTable";
public static String englishetihashtable="EnglishEtiTable";
public static String banglshongtable="BanglashongTable";
public static String englishshongtable="EngshongTable";
}
