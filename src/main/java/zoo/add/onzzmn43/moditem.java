package zoo.add.onzzmn43;

//Мод, показанный экраном tiger.
public class moditem {
    String title;
    String description;
    String imageName;
    String fileName;
    boolean likeCheckMdBln;
}
