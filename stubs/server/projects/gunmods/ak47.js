// ak47: a mod file of the stub catalogue server
