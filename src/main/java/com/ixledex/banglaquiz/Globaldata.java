package com.ixledex.banglaquiz;

/**
 * Names of the question tables that Gamemode passes as "keyquizdata", one for each language and
 * category pair, and the address of the score server that the modes and HighScore use.
 */
public class Globaldata {
public static String banglaetihashtable="BanglaEtiTable";
public static String englishetihashtable="EnglishEtiTable";
public static String banglshongtable="BanglashongTable";
public static String englishshongtable="EngshongTable";
public static String scoreserver="http://www.quizscores.example/Banglaquizapplication/";
}
