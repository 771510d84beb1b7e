package zoo.add.onzzmn43;

//Мод, показанный экраном tiger.
public class moditem {
    String iwcqtr9t3;
    String iwcqtr9d4;
    String iwcqtr9i1;
    String iwcqtr9f2;
    boolean likeCheckMdBln;
}
